package unnamed;

/** A one-argument callback usable from Java. */
public interface OneArgFunction<P, R> {
    /**
     * A plain Java interface, so Java callers can pass a lambda.
     */
    R invoke(P p);
}
