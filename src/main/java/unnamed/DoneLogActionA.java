/*
 * An RxJava Action that logs "Done" at info level through tinylog when run. The shared FIRST and
 * SECOND instances differ only in type, and both log the same text.
 */
package unnamed;

public final class DoneLogActionA implements io.reactivex.functions.Action {

    public static final DoneLogActionA FIRST = new DoneLogActionA(0);

    public static final DoneLogActionA SECOND = new DoneLogActionA(1);

    public final int type;

    public DoneLogActionA(int type) {
        this.type = type;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                org.pmw.tinylog.Logger.info("Done");
                break;
            case 1:
                org.pmw.tinylog.Logger.info("Done");
                break;
            default:
                // Any type other than 0 or 1 throws a NullPointerException, because throwing null
                // raises one.
                throw null;
        }
    }
}
