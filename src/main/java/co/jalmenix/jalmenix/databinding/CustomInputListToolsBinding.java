/*
 * An abstract data-binding type for the custom_input_list_tools layout, exposing six icons, an
 * input field, a tools container and two dividers. It does no lookups itself. Instances are built
 * through ViewDataBinding.inflateInternal or ViewDataBinding.bind for this layout id, and the
 * result is cast to this type. The plain inflate and bind methods pass DataBindingUtil's default
 * component to the deprecated overloads that take a component, so every path ends in one of these
 * two ViewDataBinding calls.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.custom_view.input.AdjustHeightScrollableEditText;
import co.jalmenix.jalmenix.custom_view.layout.FixSizeConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class CustomInputListToolsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView firstIcon;

  @NonNull
  public final AppCompatImageView secondIcon;

  @NonNull
  public final AdjustHeightScrollableEditText inputField;

  @NonNull
  public final FixSizeConstraintLayout toolsContainer;

  @NonNull
  public final AppCompatImageView thirdIcon;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final AppCompatImageView fourthIcon;

  @NonNull
  public final AppCompatImageView fifthIcon;

  @NonNull
  public final AppCompatImageView sixthIcon;

  /**
   * Receives views already found by whatever creates the binding; unlike the view bindings, the
   * parameters carry no null annotations.
   */
  public CustomInputListToolsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView firstIcon, AppCompatImageView secondIcon, AdjustHeightScrollableEditText inputField,
      FixSizeConstraintLayout toolsContainer, AppCompatImageView thirdIcon, View firstDivider,
      View secondDivider, AppCompatImageView fourthIcon, AppCompatImageView fifthIcon,
      AppCompatImageView sixthIcon) {
    // Hands the component, root and local field count to ViewDataBinding before the view fields
    // are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.inputField = inputField;
    this.toolsContainer = toolsContainer;
    this.thirdIcon = thirdIcon;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.fourthIcon = fourthIcon;
    this.fifthIcon = fifthIcon;
    this.sixthIcon = sixthIcon;
  }

  @NonNull
  public static CustomInputListToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through inflateWithComponent, which inflates with no parent and no attaching.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CustomInputListToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards parent and attach flag unchanged along with the default component.
    return inflateWithComponentAndParent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomInputListToolsBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The cast relies on the binding produced for custom_input_list_tools being a subtype of this
    // class; otherwise it throws ClassCastException.
    return (CustomInputListToolsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.custom_input_list_tools, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static CustomInputListToolsBinding inflateWithComponentAndParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // Unlike the view-binding inflate methods, attaching is left to inflateInternal through
    // attachToRoot.
    return (CustomInputListToolsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.custom_input_list_tools, root, attachToRoot, bindingComponent);
  }

  /**
   * The default component is fetched on each call and passed on to bindWithComponent.
   */
  public static CustomInputListToolsBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomInputListToolsBinding bindWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds an existing view by layout id; the cast has the same requirement as in the inflate
    // methods.
    return (CustomInputListToolsBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.custom_input_list_tools);
  }
}
