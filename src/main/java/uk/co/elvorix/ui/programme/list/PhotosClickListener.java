/*
 * Click listener for the photos list item that tells the item's onPhotoClick callback which photo
 * slot was tapped.
 */
package uk.co.elvorix.ui.programme.list;

import android.view.View;

import kotlin.jvm.functions.Function1;

import uk.co.elvorix.model.PhotoType;

public final class PhotosClickListener implements View.OnClickListener {
    public final int variant;
    public final PhotosItem photosItem;

    public PhotosClickListener(PhotosItem photosItem, int variant) {
        this.variant = variant;
        this.photosItem = photosItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Variant 0 sends FRONT, 1 sends SIDE, and any other value, such as 2 or -1, sends BACK;
        // onPhotoClick must be a Function1 or the cast throws ClassCastException.
        switch (this.variant) {
            case 0:
                ((Function1) this.photosItem.onPhotoClick).invoke(PhotoType.FRONT);
                return;
            case 1:
                ((Function1) this.photosItem.onPhotoClick).invoke(PhotoType.SIDE);
                return;
            default:
                ((Function1) this.photosItem.onPhotoClick).invoke(PhotoType.BACK);
                return;
        }
    }
}
