/*
 * Finds the passes whose status is "USING" among the recent passes stored on the device and hands
 * them to GetRecentActivePassesCallback on the main thread. The database is read on an io thread,
 * and execute does this only when the user is logged in.
 */
package co.tallato.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GetRecentActivePasses {

    private final Context context;
    private final GetRecentActivePassesCallback callback;

    public GetRecentActivePasses( Context context, GetRecentActivePassesCallback callback){
        this.context = context;
        this.callback = callback;
    }

    private void getRecentActivePasses() {
        try {
            // Runs getRecentPasses on an io thread and delivers the result on the main thread. A
            // null or empty result is filtered out, which leaves the stream empty, so toSingle
            // signals an error. onError only prints it, and the callback receives a non-empty list
            // or nothing.
            Observable.fromCallable(new Callable<List<Pass>>() {
                    @Override
                    public List<Pass> call() throws Exception {
                        return getRecentPasses();
                    }
                })
                .filter(new Func1<List<Pass>, Boolean>() {
                    @Override
                    public Boolean call(List<Pass> passes) {
                        if (passes == null || passes.isEmpty())
                            return false;
                        return true;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toSingle()
                .subscribe(new SingleSubscriber<List<Pass>>() {

                               @Override
                               public void onError(Throwable error) {
                                   error.printStackTrace();
                               }

                               @Override
                               public void onSuccess(List<Pass> passes) {
                                   callback.setRecentActivePasses(passes);
                               }

                });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private List<Pass> getRecentPasses() {
          // Returns null when there are no recent passes at all. If passes exist but none is in
          // use, it returns an empty list, and the filter above drops both cases.
          ArrayList<Pass> localPasses = PassCacheDatabaseManager.getInstance(context).getRecentPasses().getPasses();
            if( localPasses == null || localPasses.size() == 0) {
                return null;
            }
            List<Pass> activePasses = new ArrayList<>();
            for(Pass pass: localPasses){
                // Status is computed against the current time, so the same pass can count as
                // active on one call and not on a later one.
                if(pass.getStatus(new GregorianCalendar()).equals("USING")){
                    activePasses.add(pass);
                }
            }
        return activePasses ;
    }

    public void execute() {
        if (TallatoSDK.isLoggedIn()) {
            getRecentActivePasses();
        }
    }

    /**
     * Recent Active Passes callback interface
     */
    public interface GetRecentActivePassesCallback{

        public void setRecentActivePasses(final List<Pass> recentActivePasses);
    }
}
