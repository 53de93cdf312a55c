// Stand-in for the outside request library's request interceptor type (no registry serves it).
package c.e.k;

public interface b_2 {
    c.e.a a(c.e.a request);
}
