/*
 * Drives two fragment lifecycle delegates through a whole lifecycle under Robolectric and checks
 * that each call reaches the remote side as exactly one transaction code. create first asks for
 * the panorama before the helper has an activity. It then supplies the activity and a queued
 * request and asks twice more, so that exactly one remote delegate gets created. runLifecycle
 * calls every lifecycle method once and checks the view and saved state that come back. Each test
 * then compares the full code list recorded by the most recently created remote, and a last test
 * covers the callback stub, the listener proxy and some constants.
 */
package app.streetview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.internal.CreatorImpl;

import com.rentevex.devzstore.fragment.MultiTypeListener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.util.Arrays;

import lifecycle.FragmentLifecycleDelegate;
import lifecycle.LifecycleHelper;
import maps.internal.EventListenerProxy;
import maps.internal.MapConstants;

@RunWith(RobolectricTestRunner.class)
public class MapsDelegatesTest {
    /**
     * Reads the newest entry of CreatorImpl.created, so it assumes at least one remote has already
     * been created by an earlier create call.
     */
    private static CreatorImpl.Delegate lastRemote() {
        return CreatorImpl.created.get(CreatorImpl.created.size() - 1);
    }

    /** Creates the helper's delegate once activity and listener are set, replaying one queued request. */
    private static FragmentLifecycleDelegate create(LifecycleHelper helper, Activity activity) {
        MultiTypeListener listener = new MultiTypeListener(helper, 21);
        // Without an activity this first request creates no delegate, as the next assertion
        // checks.
        helper.getPanoramaAsync(listener);
        assertEquals(null, helper.delegate);
        // The two helper classes each declare their own activity and pending fields, so the cast
        // picks the right one; any other helper type fails the cast in the else branch with
        // ClassCastException.
        if (helper instanceof PanoramaFragmentDelegate) {
            ((PanoramaFragmentDelegate) helper).activity = activity;
            ((PanoramaFragmentDelegate) helper).pending.add("ready callback");
        } else {
            ((PanoramaDelegateCreator) helper).activity = activity;
            ((PanoramaDelegateCreator) helper).pending.add("ready callback");
        }
        // The count is taken before two further requests, so the check below proves that both
        // calls together add only one remote and the second reuses the delegate from the first.
        int created = CreatorImpl.created.size();
        helper.getPanoramaAsync(listener);
        helper.getPanoramaAsync(listener);
        assertEquals(created + 1, CreatorImpl.created.size());
        // The fresh remote has recorded only code 12, so creation sends one transaction even
        // though a request was queued and a second call was made.
        assertEquals(Arrays.asList(12), lastRemote().codes);
        return helper.delegate;
    }

    private static void runLifecycle(FragmentLifecycleDelegate delegate, Activity activity) {
        // One bundle serves as saved state for onInflate, onCreate, onCreateView and
        // onSaveInstanceState. Because of that, the checks after saving see both the key written
        // by the remote and the key put here.
        Bundle state = new Bundle();
        state.putString("local", "kept");
        delegate.onInflate(activity, new Bundle(), state);
        delegate.onCreate(state);
        FrameLayout container = new FrameLayout(activity);
        Object view = delegate.onCreateView(LayoutInflater.from(activity), container, state);
        // assertSame requires onCreateView to hand back the remote's own view object, not a
        // wrapper around it.
        assertSame(lastRemote().view, view);
        delegate.onStart();
        delegate.onResume();
        delegate.onPause();
        delegate.onSaveInstanceState(state);
        // The remote adds remote=saved while local=kept survives, so saving adds to the bundle
        // rather than replacing its contents.
        assertEquals("saved", state.getString("remote"));
        assertEquals("kept", state.getString("local"));
        delegate.onStop();
        delegate.onDestroyView();
        delegate.onDestroy();
        delegate.onLowMemory();
    }

    @Test
    public void theMapDelegateSendsEachLifecycleCallAsItsTransaction() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FragmentLifecycleDelegate delegate = create(new PanoramaFragmentDelegate(new Fragment()), activity);
        assertTrue(delegate instanceof MapFragmentDelegate);
        runLifecycle(delegate, activity);
        // After the 12 from creation, each of the eleven calls in runLifecycle adds one code in
        // call order; the fourth and eighth, sent by onStart and onStop, are 15 and 16 here.
        assertEquals(Arrays.asList(12, 2, 3, 4, 15, 5, 6, 10, 16, 7, 8, 9), lastRemote().codes);
    }

    @Test
    public void thePanoramaDelegateSendsEachLifecycleCallAsItsTransaction() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FragmentLifecycleDelegate delegate = create(new PanoramaDelegateCreator(new Fragment()), activity);
        assertTrue(delegate instanceof RemotePanoramaDelegate);
        runLifecycle(delegate, activity);
        // The same sequence as the map delegate, except that onStart and onStop send 13 and 14.
        assertEquals(Arrays.asList(12, 2, 3, 4, 13, 5, 6, 10, 14, 7, 8, 9), lastRemote().codes);
    }

    @Test
    public void callbackStubsAndProxiesBehaveAsWritten() throws Exception {
        MapDelegateStub stub = new MapDelegateStub("com.google.android.gms.maps.internal.IOnMapReadyCallback", 0);
        Parcel data = Parcel.obtain();
        data.writeStrongBinder(null);
        data.setDataPosition(0);
        // With a null binder in the parcel, code 1 throws NullPointerException while code 2
        // returns normally, so the two codes handle the same input differently.
        assertThrows(NullPointerException.class, () -> stub.onTransact(data, 1));
        stub.onTransact(data, 2);
        assertThrows(NullPointerException.class, () -> new EventListenerProxy(new Binder(), "x", 2).onEvent());
        assertEquals(14, MapConstants.POOL.id);
        assertFalse(new maps.base.NonRetainedBase() { }.retained);
        // Sorting a clone and comparing it with the original checks that MAP_ATTRS is already in
        // ascending order, without reordering the shared array.
        int[] attrs = MapAttrIds.MAP_ATTRS.clone();
        Arrays.sort(attrs);
        assertTrue(Arrays.equals(attrs, MapAttrIds.MAP_ATTRS));
    }
}
