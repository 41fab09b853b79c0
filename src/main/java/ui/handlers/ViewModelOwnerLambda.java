/*
 * Zero-argument function over a lazily resolved ViewModelStoreOwner. Kind 0 returns the owner's
 * ViewModelStore, and any other kind returns its default CreationExtras. Reading the lazy value
 * here resolves the owner on first use.
 */
package ui.handlers;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.Lazy;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class ViewModelOwnerLambda extends Lambda implements Function0 {

    public final int kind;
    public final Object lazy;

    public ViewModelOwnerLambda(Lazy ownerLazy, int i) {
        super(0);
        this.kind = i;
        this.lazy = ownerLazy;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ((ViewModelStoreOwner) ((Lazy) this.lazy).getValue()).getViewModelStore();
            default:
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.lazy).getValue();
                // An owner without a default factory falls back to the empty CreationExtras
                // instead of failing.
                HasDefaultViewModelProviderFactory factory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                return factory != null ? factory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        }
    }
}
