package com.flyco.a.a;

/**
 * Both methods receive a position; its valid range is set by the caller.
 */
public interface b_2 {
    void a(int position);

    void b(int position);
}
