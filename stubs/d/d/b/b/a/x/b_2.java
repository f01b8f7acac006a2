package d.d.b.b.a.x;

/** Stand-in: the ads SDK's start-up status. */
public class b_2 {
}
