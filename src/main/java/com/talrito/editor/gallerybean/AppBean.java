/*
 * Plain holder of four private strings: app name, package, code, version.
 */
package com.talrito.editor.gallerybean;

public class AppBean {
	private String app_name;
	private String app_package;
	private String app_code;
	private String app_version;
}
