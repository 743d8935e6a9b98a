package ui.hilt;

import components.ComponentContextWrapper;
import components.ComponentManager;

import app.di2.FragmentComponentImpl;
import app.di2.ServiceLocator;

import generated.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.synotec.source.tutorial.ui.banner.BannerTutorialFragment;

import app.navigation.destinations.RequestDispatcher;

import fragments.FragmentAttachUtil;

import base.BaseFragment;

import preconditions.PreconditionChecks;

public abstract class HiltBaseFragment extends BaseFragment implements GeneratedComponentManager
{
    public ComponentContextWrapper componentContext;
    public boolean contextInjected;
    public volatile ComponentManager componentManager;
    public final Object lock = new Object ();
    public boolean injected = false;

    public HiltBaseFragment ()
    {
        super ( 0 );
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory ()
    {
        ViewModelProvider.Factory defaultViewModelFactory = super.getDefaultViewModelProviderFactory ();
        return android.support.v4.media.session.a_2.s ( this, defaultViewModelFactory );
    }

    @Override
    public final Object generatedComponent ()
    {
        // Double-checked creation: the field is volatile, so a manager built under the lock is
        // seen fully by other threads.
        if ( this.componentManager == null )
        {
            synchronized ( this.lock )
            {
                if ( this.componentManager == null )
                {
                    this.componentManager = new ComponentManager ( this );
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

            this.componentContext = new ComponentContextWrapper ( context, this );
            // Read once, together with the wrapper, because both are set only while the wrapper is
            // still null.
            this.contextInjected = FragmentAttachUtil.isGetContextFixDisabled ( super.getContext () );
        }
    }

    /**
     * The injected flag makes repeat attaches a no-op, so fields are assigned only once per
     * instance.
     */
    public final void inject()
    {
        if (this.injected)
        {
            return;
        }
        this.injected = true;
        FragmentComponent component = (FragmentComponent) generatedComponent();
        // Casts this to BannerTutorialFragment, so only that subclass can use this base.
        BannerTutorialFragment fragment = (BannerTutorialFragment) this;
        FragmentComponentImpl impl = (FragmentComponentImpl) component;

        fragment.paletteViewPainter = impl.activityComponent.getPaletteViewPainter();
        ServiceLocator serviceLocator = impl.serviceLocator;
        // The locator must be initialized before the lazy lookup below.
        serviceLocator.ensureInitialized();
        fragment.tutorialHelper = (RequestDispatcher) serviceLocator.eventsLazy.get();
    }

    @Override
    public final Context getContext ()
    {
        Context result;
        // Before attach the base context is null; return null then, unless the flag allows the
        // wrapper to be returned anyway.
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
        super.onAttach ( context );
        this.initializeComponentContext ();
        this.inject ();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater ( Bundle bundle )
    {
        LayoutInflater inflater = super.onGetLayoutInflater ( bundle );

        // Inflated views get a context wrapper that reaches this fragment's component.
        ComponentContextWrapper hiltFragmentWrapper = new ComponentContextWrapper ( inflater, this );

        return inflater.cloneInContext ( hiltFragmentWrapper );
    }

    @Override
    public final void onAttach ( Activity activity )
    {
        super.onAttach ( activity );
        ComponentContextWrapper hiltFragmentWrapper = this.componentContext;
        boolean bool;

        // A wrapper from an earlier attach must belong to the same activity; a different one means
        // the fragment was kept across activities.
        if ( hiltFragmentWrapper == null || ComponentManager.findActivity ( hiltFragmentWrapper ) == activity )
        {
            bool = true;
        }
        else
        {
            bool = false;
        }

        // Throws when the check fails, before injection runs.
        PreconditionChecks.checkState ( bool, "onAttach called multiple times with different Context! Hilt Fragments should not be retained." );
        this.initializeComponentContext ();
        this.inject ();
    }
}
