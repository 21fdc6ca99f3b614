/*
 * Declares the typed view fields for fragment_upass, plus factories that inflate that layout or
 * attach to a view already inflated from it, through the data binding runtime. Because the layout
 * has no variables, the binding only gives access to views; showing, hiding and filling them is up
 * to the code that holds it. Each overload without a component delegates to its deprecated twin,
 * passing DataBindingUtil.getDefaultComponent().
 */
package co.tallato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.tallato.nywaterway.R;
import co.tallato.widgets.LinearDividerRecyclerView;
import co.tallato.widgets.emptystateview.EmptyStateLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Data-binding base for fragment_upass: the institution list, the optional registration code and
 * the submit button, inside an EmptyStateLayout root. The layout declares no variables.
 */
public abstract class FragmentUpassBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonSubmit;

  @NonNull
  public final TextInputEditText editTextRegistrationCode;

  @NonNull
  public final EmptyStateLayout emptyStateLayout;

  @NonNull
  public final ProgressBar horizontalProgressBar;

  /**
   * Its type is the app's own widget, which is used here only as the list view.
   */
  @NonNull
  public final LinearDividerRecyclerView recyclerView;

  /**
   * This is a ConstraintLayout Group, so visibility set on it applies to every view it references.
   */
  @NonNull
  public final Group registrationCodeGroup;

  @NonNull
  public final TextInputLayout registrationCodeLayout;

  /**
   * The subclass resolves these views from the inflated tree and passes them in. The field count
   * is the number of observable fields the runtime tracks for this binding.
   */
  protected FragmentUpassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonSubmit, TextInputEditText editTextRegistrationCode,
      EmptyStateLayout emptyStateLayout, ProgressBar horizontalProgressBar,
      LinearDividerRecyclerView recyclerView, Group registrationCodeGroup,
      TextInputLayout registrationCodeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSubmit = buttonSubmit;
    this.editTextRegistrationCode = editTextRegistrationCode;
    this.emptyStateLayout = emptyStateLayout;
    this.horizontalProgressBar = horizontalProgressBar;
    this.recyclerView = recyclerView;
    this.registrationCodeGroup = registrationCodeGroup;
    this.registrationCodeLayout = registrationCodeLayout;
  }

  /**
   * When attachToRoot is true, the inflated layout is added to root.
   */
  @NonNull
  public static FragmentUpassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUpassBinding>inflateInternal(inflater, R.layout.fragment_upass, root, attachToRoot, component);
  }

  /**
   * This overload has no parent and does not attach, so the caller places the root.
   */
  @NonNull
  public static FragmentUpassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attach flag match the one-argument overload above.
    return ViewDataBinding.<FragmentUpassBinding>inflateInternal(inflater, R.layout.fragment_upass, null, false, component);
  }

  /**
   * Attaches to an existing view. The cast in the overload below assumes that view came from
   * fragment_upass.
   */
  public static FragmentUpassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUpassBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentUpassBinding)bind(component, view, R.layout.fragment_upass);
  }
}
