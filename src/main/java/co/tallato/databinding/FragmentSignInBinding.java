/*
 * Declares the typed view holder for the sign-in screen: one final reference per view in the
 * layout, plus two bindable variables, a sign-in model and a display config. The abstract setters
 * leave storing, observing and redrawing to a subclass, while the getters only return the
 * protected fields that subclass writes. The static inflate methods inflate the layout through
 * ViewDataBinding and return the binding tied to it, so callers reach views through these fields
 * instead of looking them up by id.
 */
package co.tallato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.tallato.authentication.signin.binding.SignInBindingAdapter;
import co.tallato.authentication.signin.binding.SignInBindingConfig;
import co.tallato.widgets.CheckMarkView;
import co.tallato.widgets.ProgressViewLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentSignInBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and never reassigned; which view lands in
   * which field depends on the order in which the subclass passes the mapped views.
   */
  public final ImageView appIconImageView;

  public final Button appleSignInButton;

  public final TextView dontHaveAccountPlaceHolderTextView;

  public final TextInputEditText emailEditText;

  public final TextInputLayout emailInputLayout;

  public final Button facebookSignInButton;

  public final TextView forgotPasswordTextView;

  public final Button googleSignInButton;

  public final TextInputEditText passwordEditText;

  public final TextInputLayout passwordInputLayout;

  public final ProgressViewLayout progressViewSignIn;

  public final Button signInButton;

  public final CheckMarkView signInCheckMarkView;

  /**
   * A ConstraintLayout Group applies visibility changes to all the views it references at once.
   */
  public final Group signInGroup;

  public final ConstraintLayout signInRootLayout;

  public final TextView userNameTextView;

  public final TextView signInWelcomeBackTextView;

  public final TextView signUpTextView;

  public final TextView textView3;

  public final View view3;

  public final View view5;

  /**
   * Last model handed to setModel; it stays null until then, and getModel returns it as is.
   */
  protected SignInBindingAdapter mModel;

  /**
   * Last config handed to setConfig; null until then.
   */
  protected SignInBindingConfig mConfig;

  /**
   * The subclass casts each view out of its mapped bindings array and passes it here;
   * _localFieldCount tells ViewDataBinding how many observer slots to reserve for change
   * listeners.
   */
  protected FragmentSignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView appIconImageView, Button appleSignInButton, TextView dontHaveAccountPlaceHolderTextView,
      TextInputEditText emailEditText, TextInputLayout emailInputLayout,
      Button facebookSignInButton, TextView forgotPasswordTextView, Button googleSignInButton,
      TextInputEditText passwordEditText, TextInputLayout passwordInputLayout,
      ProgressViewLayout progressViewSignIn, Button signInButton,
      CheckMarkView signInCheckMarkView, Group signInGroup, ConstraintLayout signInRootLayout,
      TextView userNameTextView, TextView signInWelcomeBackTextView, TextView signUpTextView,
      TextView textView3, View view3, View view5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appIconImageView = appIconImageView;
    this.appleSignInButton = appleSignInButton;
    this.dontHaveAccountPlaceHolderTextView = dontHaveAccountPlaceHolderTextView;
    this.emailEditText = emailEditText;
    this.emailInputLayout = emailInputLayout;
    this.facebookSignInButton = facebookSignInButton;
    this.forgotPasswordTextView = forgotPasswordTextView;
    this.googleSignInButton = googleSignInButton;
    this.passwordEditText = passwordEditText;
    this.passwordInputLayout = passwordInputLayout;
    this.progressViewSignIn = progressViewSignIn;
    this.signInButton = signInButton;
    this.signInCheckMarkView = signInCheckMarkView;
    this.signInGroup = signInGroup;
    this.signInRootLayout = signInRootLayout;
    this.userNameTextView = userNameTextView;
    this.signInWelcomeBackTextView = signInWelcomeBackTextView;
    this.signUpTextView = signUpTextView;
    this.textView3 = textView3;
    this.view3 = view3;
    this.view5 = view5;
  }

  /**
   * Implementations store the model, start observing it and schedule a rebind; the stored value is
   * then readable through getModel.
   */
  public abstract void setModel(SignInBindingAdapter model);

  public SignInBindingAdapter getModel() {
    return mModel;
  }

  /**
   * Implementations store the config and schedule a rebind, so the new config reaches the views on
   * the next binding pass rather than at once.
   */
  public abstract void setConfig(SignInBindingConfig config);

  public SignInBindingConfig getConfig() {
    return mConfig;
  }

  /**
   * Resolves the process-wide default binding component and delegates to the four-argument
   * overload; attachToRoot has the usual LayoutInflater meaning of adding the inflated view to
   * root.
   */
  public static FragmentSignInBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Deprecated.
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  public static FragmentSignInBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // The layout resource comes from the co.tallato.nywaterway package, so this binding resolves
    // only inside that application.
    return ViewDataBinding.<FragmentSignInBinding>inflateInternal(inflater, co.tallato.nywaterway.R.layout.fragment_sign_in, root, attachToRoot, bindingComponent);
  }
}
