/*
 * Fragment base that gives its subclass Hilt injection. It creates the fragment component on
 * demand, wraps the host context so lookups reach that component, and fills the subclass's fields
 * on attach. Both onAttach overloads run the same wrap-then-inject sequence, and the injected flag
 * and componentContext null checks make repeats harmless. getContext and onGetLayoutInflater hand
 * out the wrapped context instead of the raw one.
 */
package ui.hilt;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.di2.FragmentComponentImpl;
import app.di2.ServiceLocator;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import app.settings.TutorialPrefs;
import tutorialhelper.TutorialHelper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.synotec.source.tutorial.ui.banner.BannerTutorialFragment;

import app.navigation.destinations.RequestDispatcher;


import base.BaseFragment;


public abstract class HiltBaseFragment extends BaseFragment implements GeneratedComponentManager<Object>
{
    public ContextWrapper componentContext;
    public boolean contextInjected;
    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object ();
    public boolean injected = false;

    public HiltBaseFragment ()
    {
        // Every subclass inflates this one layout resource.
        super ( com.synotec.source.tutorial.R.layout.fragment_tutorial_banner_top_sheet );
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory ()
    {
        ViewModelProvider.Factory defaultViewModelFactory = super.getDefaultViewModelProviderFactory ();
        // Wraps the default factory so Hilt can supply view model dependencies.
        return DefaultViewModelFactories.getFragmentFactory ( this, defaultViewModelFactory );
    }

    @Override
    public final Object generatedComponent ()
    {
        // Double-checked: the lock is taken only while no manager exists, and the second check
        // stops two threads from each building one.
        if ( this.componentManager == null )
        {
            synchronized ( this.lock )
            {
                if ( this.componentManager == null )
                {
                    this.componentManager = new FragmentComponentManager ( this );
                }
            }
        }

        return this.componentManager.generatedComponent ();
    }

    public final void initializeComponentContext ()
    {
        if ( this.componentContext == null )
        {
            Context context = super.getContext ();

            this.componentContext = FragmentComponentManager.createContextWrapper ( context, this );
            // Stores whether the FragmentGetContextFix flag reports disabled; when true,
            // getContext keeps returning the wrapper even once the base context is null.
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled ( super.getContext () );
        }
    }

    public final void inject()
    {
        // onAttach can run through both overloads, so this flag keeps the fields from being set
        // twice.
        if (this.injected)
        {
            return;
        }
        this.injected = true;
        FragmentComponent component = (FragmentComponent) generatedComponent();
        // Assumes the concrete fragment is BannerTutorialFragment; any other subclass throws
        // ClassCastException here.
        BannerTutorialFragment fragment = (BannerTutorialFragment) this;
        FragmentComponentImpl impl = (FragmentComponentImpl) component;

        fragment.paletteViewPainter = impl.activityComponent.createPalettePainter();
        ServiceLocator serviceLocator = impl.singletonComponent;
        // Runs before the navigator and tutorialPrefs providers are read.
        serviceLocator.ensureInitialized();
        fragment.navigator = (RequestDispatcher) serviceLocator.navigator.get();
        fragment.tutorialHelper = new TutorialHelper((TutorialPrefs) serviceLocator.tutorialPrefs.get());
    }

    @Override
    public final Context getContext ()
    {
        Context result;
        // Example: before attach, the base context is null and the flag is false, so null is
        // returned; with the flag true, the stored wrapper is returned after detach.
        if ( super.getContext () == null && !this.contextInjected )
        {
            result = null;
        }
        else
        {
            this.initializeComponentContext ();
            result = this.componentContext;
        }

        return result;
    }

    @Override
    public final void onAttach ( Context context )
    {
        // super runs first so that super.getContext is set before the wrapper is built from it.
        super.onAttach ( context );
        this.initializeComponentContext ();
        this.inject ();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater ( Bundle bundle )
    {
        LayoutInflater inflater = super.onGetLayoutInflater ( bundle );

        ContextWrapper hiltFragmentWrapper = FragmentComponentManager.createContextWrapper ( inflater, this );

        // Views inflated through the clone see the wrapped context.
        return inflater.cloneInContext ( hiltFragmentWrapper );
    }

    @Override
    public final void onAttach ( Activity activity )
    {
        super.onAttach ( activity );
        ContextWrapper hiltFragmentWrapper = this.componentContext;
        boolean bool;

        // Passes when no wrapper exists yet or the wrapper's activity is this one; otherwise
        // checkState throws IllegalStateException.
        if ( hiltFragmentWrapper == null || FragmentComponentManager.findActivity ( hiltFragmentWrapper ) == activity )
        {
            bool = true;
        }
        else
        {
            bool = false;
        }

        Preconditions.checkState ( bool, "onAttach called multiple times with different Context! Hilt Fragments should not be retained." );
        this.initializeComponentContext ();
        this.inject ();
    }
}
