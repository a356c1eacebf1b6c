/*
 * Shows a waiting screen with two banner ads and a progress bar, then moves on to RateUs after a
 * random delay. onCreateView arms a one-shot Timer whose task runs on the timer's own thread and
 * posts the fragment itself to a Handler on the main thread. run then stops the timer and posts
 * the navigation step. That step goes through the activity's interstitial ad handler when there is
 * one and otherwise swaps the fragment directly. onDestroyView cancels a timer that has not fired
 * and drops a queued post of the fragment.
 */
package com.TellaDor.re.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.TellaDor.re.Interfaces.IAdHandler;
import com.TellaDor.re.MainActivity;
import com.TellaDor.re.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class GenerateCode extends Fragment implements Runnable {

    AdView banner1;
    AdView banner2;
    ProgressBar progressBar;
    /**
     * Created in onCreateView on the main thread, so Runnables posted to it from the timer thread
     * run on the main thread.
     */
    Handler handler;
    Timer timer;
    TimerTask timerTask;
    private IAdHandler iAdHandler;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_genrate_code, null);
        banner1 = view.findViewById(R.id.banner1);
        banner2 = view.findViewById(R.id.banner2);
        progressBar = view.findViewById(R.id.progressBar);
        handler = new Handler();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's thread, so it only hands the work to the Handler and does
                // not touch any views here.
                handler.post(GenerateCode.this);
            }
        };
        // move on after a random delay of 8 to 17 seconds
        Random random = new Random();
        int time = 8 + random.nextInt(10);
        // For example, nextInt returning 3 gives 11, so the task fires once after 11000 ms.
        timer.schedule(timerTask, time * 1000);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        banner1.loadAd(MainActivity.getAdRequest());
        banner2.loadAd(MainActivity.getAdRequest());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once run has started the timer is null and there is nothing left to cancel.
        if (timer != null) {
            timer.cancel();
        }
        // Drops a post of this fragment that the timer queued but the main thread has not yet run.
        handler.removeCallbacks(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A ClassCastException from an activity without IAdHandler is swallowed, which leaves
            // iAdHandler null so run falls back to a plain fragment transaction.
            iAdHandler = (IAdHandler) getActivity();
        } catch (Exception ignore) {
        }
    }

    @Override
    public void run() {
        // Runs on the main thread after the single task has fired, so cancelling and nulling the
        // timer marks it finished for onDestroyView.
        try {
            timer.purge();
            timer.cancel();
            timerTask.cancel();
            timer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (iAdHandler != null) {

                    iAdHandler.showInterstitialAd(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            iAdHandler.replaceFragment(new RateUs());
                        }
                    });
                } else {
                    // Without an ad handler the fragment replaces itself in its own container, and
                    // the commit goes through even after state has been saved.
                    getFragmentManager().beginTransaction().replace(getId(), new RateUs()).commitAllowingStateLoss();
                }
            }
        });
    }
}
