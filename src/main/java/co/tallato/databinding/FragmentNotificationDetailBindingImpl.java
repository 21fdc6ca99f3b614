/*
 * Copies a Notification's title, body and link into the detail screen's views. The constructor
 * locates the views once through mapBindings. Setting the notification sets a dirty bit and
 * requests a rebind. executeBindings later snapshots and clears the dirty bits under the object
 * lock, then writes the views. invalidateAll forces a full pass on the first bind.
 */
package co.tallato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.tallato.domain.model.notification.Notification;
import co.tallato.nywaterway.R;
import co.tallato.widgets.util.BindingAdaptersKt;

public class FragmentNotificationDetailBindingImpl extends FragmentNotificationDetailBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only the content layout is located by id, into slot 4 of the five-slot array. The other four
   * views come from their layout binding tags, which the constructor clears after mapping.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.notification_detail_root, 4);
  }

  // dirty flag
  private long mDirtyFlags = -1L;
  public FragmentNotificationDetailBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentNotificationDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ScrollView) bindings[0]
        , (Button) bindings[3]
        , (LinearLayout) bindings[4]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    this.detailRoot.setTag(null);
    this.linkButton.setTag(null);
    this.bodyText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 1 means rebind everything. It falls inside the 0x3 mask that executeBindings tests,
        // so every view is written on the next pass even before any notification is set.
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (13 == variableId) {
      setNotification((Notification) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setNotification(Notification Notification) {
    this.mNotification = Notification;
    synchronized(this) {
      // Bit 0 marks the notification as changed; the 13 sent to notifyPropertyChanged is the same
      // id that setVariable accepts.
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false for every id because the binding observes zero local fields. Changes inside a
    // Notification therefore never refresh the views; only a new setNotification call does.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String notificationTitle = null;
    java.lang.String notificationLink = null;
    java.lang.String notificationBody = null;
    Notification notification = mNotification;
    boolean showLinkButton = false;

    // The net result is showLinkButton = link != null && !link.isEmpty(), and a null notification
    // reads as a null link. Example: link "" is non-null, so bit 0x8 is set, then isEmpty turns
    // the value false, exactly as for a null link. Only a non-empty link such as "x" stays true.
    if ((dirtyFlags & 0x3L) != 0) {

            // read notification.title
            notificationTitle = (notification != null) ? notification.getTitle() : null;
            // read notification.body
            notificationBody = (notification != null) ? notification.getBody() : null;
            // read notification.link
            notificationLink = (notification != null) ? notification.getLink() : null;

            // read notification.link != null
            showLinkButton = (notificationLink) != null;

        if((dirtyFlags & 0x3L) != 0) {
            if(showLinkButton) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }

            // read !notification.link.isEmpty()
            showLinkButton = (showLinkButton) ? (!(notificationLink.isEmpty())) : false;
    }

    // Bits 0x4 and 0x8 exist only in the local copy. The merge below yields the value already
    // computed, whichever branch runs.
    boolean linkNotEmpty = false;
    if ((dirtyFlags & 0x8L) != 0) {
        linkNotEmpty = showLinkButton;
    }
    if ((dirtyFlags & 0x3L) != 0) {

        showLinkButton = ((linkNotEmpty) ? (linkNotEmpty) : 
            showLinkButton);
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // With a null notification, both texts are set to null and setVisible receives false.
        BindingAdaptersKt.setVisible(this.linkButton, showLinkButton);
        this.bodyText.setText(notificationBody);
        this.titleText.setText(notificationTitle);
    }
  }
}
