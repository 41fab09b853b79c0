// Stand-in for j7.h_2, a shortened library class that w8.b_2 stores in field b of its default
// instance: only the no-argument constructor.
package j7;

public class h_2 {
}
