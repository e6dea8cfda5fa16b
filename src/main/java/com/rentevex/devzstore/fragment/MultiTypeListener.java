/*
 * Each method casts target to the one type that uses it, so a call meant for another kind fails
 * with a ClassCastException. kind itself is never read here.
 */
package com.rentevex.devzstore.fragment;

import com.rentevex.WebModel.RefreshResponse;
import com.rentevex.devzstore.PaymentActivity;
import com.rentevex.recycler.StatusRefreshClickListener;

import lifecycle.DelegateListener;
import lifecycle.FragmentLifecycleDelegate;
import lifecycle.LifecycleHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import util.ToastHelper;

/**
 * One listener for several callers; kind fixes the target's type. Kind 19: the PaymentActivity
 * whose PayMode sheet picks a provider. Kind 20: the StatusRefreshClickListener whose row gets the
 * refreshStatus reply. Kind 21: the LifecycleHelper that keeps the created delegate.
 */
public final class MultiTypeListener implements Marker, PayModeListener, DelegateListener, Callback {
    public final Object target;
    public final int kind;

    public MultiTypeListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void openPayment(String mode) {
        ((PaymentActivity) target).openPayment(mode);
    }

    @Override
    public final void onDelegateCreated(FragmentLifecycleDelegate delegate) {
        ((LifecycleHelper) target).delegate = delegate;
    }

    /**
     * Status "700" shows the new build status on the row; any other reply shows its description.
     */
    @Override
    public final void onResponse(Call call, Response response) {
        // The toast takes the row view's context, because this listener holds no activity.
        StatusRefreshClickListener listener = (StatusRefreshClickListener) target;
        RefreshResponse body = (RefreshResponse) response.body();
        // Example: status "700" with desc "Built" puts "Built" on the row. On this code path, only
        // the failures cancel the refresh button's animation.
        if (body != null && "700".equals(body.getStatus())) {
            listener.owner.setStatus(body.getDesc());
        } else {
            listener.owner.refreshbtn.animate().cancel();
            // A missing body shows the fixed "Refresh failed"; a body with any other status shows
            // its desc.
            ToastHelper.show(listener.owner.itemView.getContext(), body == null ? "Refresh failed" : body.getDesc());
        }
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        StatusRefreshClickListener listener = (StatusRefreshClickListener) target;
        // A network failure also stops the button's animation and toasts the exception message.
        listener.owner.refreshbtn.animate().cancel();
        ToastHelper.show(listener.owner.itemView.getContext(), throwable.getMessage());
    }
}
