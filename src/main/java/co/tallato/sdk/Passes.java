package co.tallato.sdk;

import java.util.ArrayList;

/**
 * The passes of one load: the usable ones and the ones the platform reports locked. Either list
 * may be given as null, which reads back as an empty list.
 */
public class Passes {
    private final ArrayList<Pass> passes;
    private final ArrayList<Pass> lockedPasses;

    public Passes(ArrayList<Pass> passes, ArrayList<Pass> lockedPasses) {
        this.passes = passes == null ? new ArrayList<>() : passes;
        this.lockedPasses = lockedPasses == null ? new ArrayList<>() : lockedPasses;
    }

    public ArrayList<Pass> getPasses() {
        return passes;
    }

    public ArrayList<Pass> getLockedPasses() {
        return lockedPasses;
    }
}
