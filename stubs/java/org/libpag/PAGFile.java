// Stand-in for libpag's PAGFile (org.libpag). The real one parses PAG animations in a native library
// that the JVM can't load; this plain stand-in reads nothing and stands for the loaded file.
package org.libpag;

import android.content.res.AssetManager;

public class PAGFile {

    private PAGFile() {
    }

    public static PAGFile Load(AssetManager manager, String path) {
        return new PAGFile();
    }
}
