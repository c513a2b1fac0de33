/*
 * Picks, once when the class is initialised, the Delay implementation stored in a. The main
 * dispatcher is used only when the system property "kotlinx.coroutines.main.delay" parses as true
 * and that dispatcher implements Delay. Otherwise DefaultExecutor is used.
 */
package y4;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.DefaultExecutor;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.internal.MainDispatchersKt;
import kotlinx.coroutines.internal.SystemPropsKt;

public final class u_2 {
    public static final Delay a;

    static {
        Delay delayDispatcher;
        int propsValue = SystemPropsKt.getAVAILABLE_PROCESSORS();
        String property = null;
        try {
            // A SecurityException leaves property null, which is then read as false.
            property = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException ignored) {
        }
        // parseBoolean is case-insensitive: "TRUE" gives true, while "yes", "1" or an empty value
        // give false.
        boolean mainDelay = property != null ? Boolean.parseBoolean(property) : false;
        if (mainDelay) {
            CoroutineDispatcher defaultInstance = Dispatchers.getDefault();
            MainCoroutineDispatcher mainDispatcher = MainDispatcherLoader.dispatcher;
            MainDispatchersKt.isMissing(mainDispatcher);
            // The main dispatcher is used only when it is a Delay. In every other case DefaultExecutor is
            // used.
            if (mainDispatcher instanceof Delay) {
                delayDispatcher = (Delay) mainDispatcher;
            } else {
                delayDispatcher = DefaultExecutor.INSTANCE;
            }
        } else {
            delayDispatcher = DefaultExecutor.INSTANCE;
        }
        a = delayDispatcher;
    }
}
