// Stand-in for the outside request library's error interceptor type (no registry serves it).
package c.e.k;

public interface a {
    c.e.a a(c.e.a request);
}
