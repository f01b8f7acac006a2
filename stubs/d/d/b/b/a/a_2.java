package d.d.b.b.a;

/** Stand-in: an ad error. */
public class a_2 {
}
