/*
 * Runs delayed transitions on a ViewGroup. beginDelayedTransition marks the root as pending,
 * pauses the transitions already running on it, calls captureValues with true, and installs a
 * one-shot PreDrawListener. At the next pre-draw the listener calls captureValues with false,
 * resumes the paused transitions and plays the new one. If the root detaches first, the listener
 * cancels the transition instead. pendingTransitions is shared static state that blocks a second
 * begin on the same root until one of those two paths removes it.
 */
package app.view.transition;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.core.view.V_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class TransitionManager {

    /**
     * A root stays here from beginDelayedTransition until its pre-draw or detach; while it is
     * present, further begin calls on it do nothing.
     */
    static ArrayList<ViewGroup> pendingTransitions = new ArrayList<ViewGroup> ();

    private static Transition defaultTransition = new AutoTransition();

    private static ThreadLocal<WeakReference<p.a_2>> runningTransitions = new ThreadLocal<> ();

    public TransitionManager() {
    }

    public static void beginDelayedTransition( final ViewGroup sceneRoot, Transition transition) {

        // Both the pending check and V_2.U must pass, or the call has no effect. As a result, two
        // begins before one draw produce a single transition.
        if ( !pendingTransitions.contains ( sceneRoot ) &&
              V_2.U ( sceneRoot ) ) {
            pendingTransitions.add ( sceneRoot );
            // A null transition falls back to the shared AutoTransition. The run then uses what
            // clone() returns rather than the instance passed in or the shared default.
            if ( transition == null ) {
                transition = defaultTransition;
            }
            transition = transition.clone ();

            // runTransition comes before addListeners: the pause and the first capture happen now,
            // while the second capture waits for the pre-draw.
            runTransition ( sceneRoot, transition );

            // clear the scene recorded for sceneRoot
            Scene.setCurrentScene ( sceneRoot, null );

            addListeners ( sceneRoot, transition );
        }
    }

    /**
     * A per-thread map from each sceneRoot to the transitions currently running on it.
     * It is used to pause and resume running transitions when another transition
     * starts on the same sceneRoot. The map is held weakly and recreated once collected.
     */
    static p.a_2 getRunningTransitions ( ) {
        WeakReference<p.a_2> runningTransitionsRef = TransitionManager.runningTransitions.get ();
        if ( runningTransitionsRef != null ) {
            p.a_2 transitions = runningTransitionsRef.get ();
            if ( transitions != null ) {
                return transitions;
            }
        }
        p.a_2 transitions = new p.a_2 ();
        runningTransitionsRef = new WeakReference<> ( transitions );
        TransitionManager.runningTransitions.set ( runningTransitionsRef );
        return transitions;
    }

    /**
     * Registers a listener on the sceneRoot that starts the pending transition right before
     * the next draw ({@link ViewTreeObserver.OnPreDrawListener}), or drops it when the
     * sceneRoot is detached from its window.
     *
     * @param sceneRoot the root of the transition hierarchy
     * @param transition the transition to be set up
     */
    private static void addListeners ( final ViewGroup sceneRoot, final Transition transition ) {
        if ( transition != null && sceneRoot != null ) {
            PreDrawListener pdl = new PreDrawListener ( transition, sceneRoot );
            sceneRoot.addOnAttachStateChangeListener ( pdl );
            sceneRoot.getViewTreeObserver ().addOnPreDrawListener ( pdl );
        }
    }

    private static void runTransition(final ViewGroup sceneRoot, final Transition transition) {

        final p.a_2 runningTransitions = getRunningTransitions ();
        ArrayList<Transition> previousTransitions = (ArrayList<Transition>) runningTransitions.get ( sceneRoot );
        // Transitions already running on this root are paused here. They are resumed in onPreDraw
        // or onViewDetachedFromWindow.
        if ( previousTransitions != null && previousTransitions.size () > 0 ) {
            for ( Transition runningTransition : previousTransitions ) {
                runningTransition.pause ( sceneRoot );
            }
        }
        if ( transition != null ) {
            transition.captureValues ( sceneRoot, true );
        }

        Scene.exitScene ( sceneRoot );
    }


    private static class PreDrawListener implements ViewTreeObserver.OnPreDrawListener,
            View.OnAttachStateChangeListener {

        Transition transition;
        ViewGroup sceneRoot;

        PreDrawListener ( Transition transition, ViewGroup sceneRoot ) {
            this.transition = transition;
            this.sceneRoot = sceneRoot;
        }

        private void removeListeners() {
            // Both callbacks remove both registrations, so each PreDrawListener acts at most once.
            sceneRoot.getViewTreeObserver ().removeOnPreDrawListener ( this );
            sceneRoot.removeOnAttachStateChangeListener ( this );
        }
        @Override
        public boolean onPreDraw () {
            removeListeners ();

            // Don't start the transition if it's no longer pending.
            if (! pendingTransitions.remove ( sceneRoot ) ) {
                return true;
            }

            // Add to running list, handle end to remove it
            final p.a_2 runningTransitions =
                    getRunningTransitions();

            ArrayList<Transition> currentTransitions = (ArrayList<Transition>) runningTransitions.get ( sceneRoot );

            ArrayList<Transition> previousRunningTransitions = null;
            if ( currentTransitions == null ) {
                currentTransitions = new ArrayList<Transition> ();
                runningTransitions.put ( sceneRoot, currentTransitions );
            } else if ( currentTransitions.size () > 0 ) {
                // The copy is taken before the new transition is added, so the resume loop below
                // touches only the older transitions.
                previousRunningTransitions = new ArrayList<> ( currentTransitions );
            }
            currentTransitions.add ( transition );
            // When the transition ends, it is taken out of this root's running list and this
            // listener is dropped. The list is looked up again in the same map captured here.
            transition.addListener ( new TransitionListener () {
                @Override
                public void onTransitionEnd ( Transition transition ) {
                    ArrayList<Transition> currentTransitions = (ArrayList<Transition>) runningTransitions.get ( sceneRoot );
                    currentTransitions.remove ( transition );
                    transition.removeListener ( this );
                }
            });
            transition.captureValues ( sceneRoot, false );

            if ( previousRunningTransitions != null ) {
                for ( Transition pausedTransition : previousRunningTransitions ) {
                    pausedTransition.resume ( sceneRoot );
                }
            }

            // Playing happens only after the second capture and after the paused transitions are
            // resumed.
            transition.playTransition ( sceneRoot );

            return true;
        }

        @Override
        public void onViewAttachedToWindow ( View v ) {

        }

        @Override
        public void onViewDetachedFromWindow ( View v ) {
            // This path drops the root from pendingTransitions itself and resumes what
            // runTransition paused. It then cancels the transition with true instead of playing
            // it.
            removeListeners ();

            pendingTransitions.remove ( sceneRoot );
            final ArrayList<Transition> currentTransitions = (ArrayList<Transition>) getRunningTransitions().get ( sceneRoot );
            if (currentTransitions != null && currentTransitions.size() > 0) {
                for (Transition currentTransition : currentTransitions) {
                    currentTransition.resume ( sceneRoot );
                }
            }
            transition.cancel ( true );
        }
    }
}
