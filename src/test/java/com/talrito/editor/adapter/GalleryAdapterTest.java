/*
 * Parses two beans from JSON with Gson and checks the adapter's item count, then binds the second
 * bean into a holder created against a bare FrameLayout parent.
 */
package com.talrito.editor.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.talrito.editor.gallerybean.GalleryBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GalleryAdapterTest {
    @Test
    public void beanListIsBound() {
        GalleryBean[] beans = new Gson().fromJson("[{\"name\":\"Apple\",\"imageUrl\":\"file:///a.png\"},"
                + "{\"name\":\"Pear\",\"imageUrl\":\"file:///b.png\"}]", GalleryBean[].class);
        GalleryAdapter adapter = new GalleryAdapter(Arrays.asList(beans));
        assertEquals(2, adapter.getItemCount());

        GalleryAdapter.GalleryViewHolder holder =
                adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 1);
        assertEquals("Pear", holder.nameText.getText().toString());
        // Glide keeps its view target under this tag id, so a non-null tag shows that binding
        // started an image load on the thumbnail.
        assertNotNull(holder.thumb.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }
}
