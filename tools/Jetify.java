import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.Collections;

/**
 * Build step: rewrites an AAR that still names the old support library (android.support.*) to AndroidX,
 * with the served jetifier-processor, as the Android Gradle plugin's jetifier does.
 * usage: java -cp <jetifier class path> tools/Jetify.java <in.aar> <out.aar> [<in.aar> <out.aar> ...]
 */
public class Jetify {
    public static void main(String[] args) {
        // config, reversedMode, rewritingSupportLib, useFallbackIfTypeIsMissing, allowAmbiguousPackages,
        // stripSignatures, dataBindingVersion
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
        // input, copyUnmodifiedLibsAlso, skipLibsWithAndroidXReferences
        for (int i = 0; i + 1 < args.length; i += 2) {
            processor.transform2(Collections.singleton(new FileMapping(new File(args[i]), new File(args[i + 1]))), true, true);
        }
    }
}
