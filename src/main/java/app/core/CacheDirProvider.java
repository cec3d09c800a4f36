package app.core;

import java.io.File;
import java.util.concurrent.Callable;

public final class CacheDirProvider implements Callable<File> {

    /**
     * Reads Sdk.applicationContext at call time, so it must be set first.
     */
    public File call() {
        return Sdk.applicationContext.getCacheDir();
    }

}
