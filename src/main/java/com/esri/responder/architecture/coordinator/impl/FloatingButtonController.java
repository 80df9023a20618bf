/*
 * Controls the visibility and click actions of a fixed set of map overlay buttons, each addressed
 * through the ButtonType enum. getButton maps a type to its view, and show and hide go through
 * animateVisibility. refresh and setVisibleButtons apply a whole layout by looping over every
 * type. The two-argument constructor supplies only the location and compass buttons and leaves the
 * other views null; every show, hide or listener call that lands on a null view is silently
 * skipped.
 */
package com.esri.responder.architecture.coordinator.impl;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Iterator;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.ArraysKt;
import kotlin.collections.SetsKt;

import app.attachments.ViewUtilsKt;

public final class FloatingButtonController {
    public final FloatingActionButton actionButton;
    public final FloatingActionButton compassButton;
    public final FloatingActionButton locationButton;
    public final FloatingActionButton mapToolsButton;
    public final FloatingActionButton navigateBackButton;
    public final View settingsView;

    public FloatingButtonController(FloatingActionButton locationButton, FloatingActionButton compassButton) {
        this(locationButton, compassButton, null, null, null, null);
    }

    public FloatingButtonController(FloatingActionButton locationButton, FloatingActionButton compassButton, View settingsView, FloatingActionButton navigateBackButton, FloatingActionButton actionButton, FloatingActionButton mapToolsButton) {
        this.locationButton = locationButton;
        this.compassButton = compassButton;
        this.settingsView = settingsView;
        this.navigateBackButton = navigateBackButton;
        this.actionButton = actionButton;
        this.mapToolsButton = mapToolsButton;
    }

    /**
     * A floating action button is animated through show or hide only when it is not already moving
     * toward the requested state, so repeated calls do not restart the animation. Any other view
     * has its visibility switched at once.
     */
    public final void animateVisibility(View view, boolean visible) {
        if (!(view instanceof FloatingActionButton)) {
            ViewUtilsKt.setViewVisible(view, visible);
            return;
        }
        if (visible) {
            FloatingActionButton floatingActionButton = (FloatingActionButton) view;
            if (floatingActionButton.isOrWillBeHidden()) {
                floatingActionButton.show();
                return;
            }
        }
        // Reached when visible is true but the button is already shown or showing, so there is
        // nothing left to do.
        if (visible) {
            return;
        }
        FloatingActionButton floatingActionButton2 = (FloatingActionButton) view;
        if (floatingActionButton2.isOrWillBeShown()) {
            floatingActionButton2.hide();
        }
    }

    /**
     * Switches on ordinal, so the case numbers must follow the ButtonType declaration order;
     * reordering the enum would return the wrong view. Returns null for any view not supplied to
     * the constructor.
     */
    public final View getButton(ButtonType buttonType) {
        switch (buttonType.ordinal()) {
            case 0:
                return this.locationButton;
            case 1:
                return this.compassButton;
            case 2:
                return this.settingsView;
            case 3:
                return this.navigateBackButton;
            case 4:
                return this.actionButton;
            case 5:
                return this.mapToolsButton;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final void hide(ButtonType type) {
        View button = getButton(type);
        if (button == null) {
            return;
        }
        animateVisibility(button, false);
    }

    /**
     * Resets to the default layout: ACTION is hidden, COMPASS follows the rotation check, and
     * LOCATION, SETTINGS, NAVIGATE_BACK and MAP_TOOLS are shown.
     */
    public final void refresh() {
        for (ButtonType buttonType : ButtonType.values()) {
            switch (buttonType.ordinal()) {
                case 1:
                    // The compass is only shown while the map is rotated.
                    if (this.compassButton.getRotation() == 0.0f) {
                        hide(buttonType);
                    } else {
                        show(buttonType);
                    }
                    break;
                case 0:
                case 2:
                case 3:
                case 5:
                    show(buttonType);
                    break;
                case 4:
                    hide(buttonType);
                    break;
                default:
            }
        }
    }

    public final void setActionIcon(int iconRes) {
        this.locationButton.setImageResource(iconRes);
    }

    /**
     * Installs the given action as the button's click handler, wrapped in ViewCallbackAdapter.
     * Does nothing when that type's view is null.
     */
    public final void setVisibilityListener(ButtonType type, Function1<? super View, Unit> action) {
        View button = getButton(type);
        if (button == null) {
            return;
        }
        ViewUtilsKt.setOnClickAction(button, new ViewCallbackAdapter(action));
    }

    /**
     * Shows every type in the set and hides all the others. For example, {LOCATION, COMPASS} shows
     * those two and hides SETTINGS, NAVIGATE_BACK, ACTION and MAP_TOOLS, and an empty set hides
     * all six.
     */
    public final void setVisibleButtons(Set types) {
        Iterator it = types.iterator();
        while (it.hasNext()) {
            show((ButtonType) it.next());
        }
        Iterator it2 = SetsKt.minus(ArraysKt.toSet(ButtonType.values()), (Iterable<ButtonType>) types).iterator();
        while (it2.hasNext()) {
            hide((ButtonType) it2.next());
        }
    }

    public final void show(ButtonType type) {
        View button = getButton(type);
        if (button == null) {
            return;
        }
        animateVisibility(button, true);
    }

    /**
     * Declaration order matters here, because getButton and refresh switch on the ordinal values 0
     * to 5.
     */
    public enum ButtonType {
        LOCATION,
        COMPASS,
        SETTINGS,
        NAVIGATE_BACK,
        ACTION,
        MAP_TOOLS;

        private ButtonType() {
        }
    }
}
