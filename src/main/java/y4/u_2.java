package y4;

public final class u_2 {
    public static final v_2 a;

    static {
        v_2 delayDispatcher;
        int propsValue = b5.p_2.a;
        String property = null;
        try {
            property = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException ignored) {
        }
        // A missing property, or one blocked by a SecurityException, counts as false. Only "true"
        // in any case turns it on.
        boolean mainDelay = property != null ? Boolean.parseBoolean(property) : false;
        if (mainDelay) {
            c5.c_2 defaultInstance = z_2.a;
            p0_2 mainDispatcher = b5.k_2.a;
            mainDispatcher.U();
            // The main dispatcher is used only when it is a v_2. In every other case t_2.i is
            // used.
            if (mainDispatcher instanceof v_2) {
                delayDispatcher = (v_2) mainDispatcher;
            } else {
                delayDispatcher = t_2.i;
            }
        } else {
            delayDispatcher = t_2.i;
        }
        a = delayDispatcher;
    }
}
