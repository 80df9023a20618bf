/*
 * Fragment and toolbar helpers. addBackHandler lets a fragment intercept back presses only while a
 * condition holds. bindSessionView$default shows the session's current user as an avatar in a
 * ComposeView. setupToolbar$default sets a toolbar's title, navigation click and icon, then styles
 * it. The last two resolve their services from the Koin root scope held in KoinHolder, so Koin
 * must already be started.
 */
package app.ui.nav;

import kotlinx.coroutines.flow.StateFlow;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.Fragment;

import app.attachment.ViewClickListener;
import app.di.KoinHolder;
import app.mission.api.ServerMediator;
import app.mission.common.Pageable;
import app.mission.model.Member;
import app.mission.model.SessionInfo;
import app.photopicker.AvatarComposeViewKt;
import app.photopicker.CommonViewKt;

import org.koin.core.KoinApplication;

import com.esri.responder.elevenone.R;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Reflection;

import app.theme.DarkModeController;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationKt {
    public static final void addBackHandler(final Fragment fragment, final Function0<Boolean> function0, final Function0<Unit> function02) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        // Registered with the fragment as lifecycle owner, so the callback is active only while
        // the fragment is started and is dropped when the fragment is destroyed.
        fragment.requireActivity().getOnBackPressedDispatcher().addCallback(fragment, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (((Boolean) function0.invoke()).booleanValue()) {
                    function02.invoke();
                    return;
                }
                // Removing the callback first is required. Otherwise onBackPressed would dispatch
                // straight back into this same callback instead of reaching the next handler or
                // the default behaviour.
                remove();
                fragment.requireActivity().onBackPressed();
            }
        });
    }

    // Bits of i mark the arguments that take their default value.
    public static void bindSessionView$default(ComposeView composeView, boolean z, int i) {
        if ((i & 1) != 0) {
            // Bit 1 set means presence is shown by default.
            z = true;
        }
        Pageable sessionInfo;
        if ((i & 2) != 0) {
            // Bit 2 set means the session source comes from the Koin root scope. If there is no
            // Koin application, the call throws UninitializedPropertyAccessException.
            KoinApplication koinApplication = KoinHolder.koinApplication;
            if (koinApplication == null) {
                Intrinsics.throwUninitializedPropertyAccessException("koinApplication");
                throw null;
            }
            sessionInfo = (Pageable) koinApplication.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Pageable.class), null, null);
        } else {
            sessionInfo = null;
        }
        Intrinsics.checkNotNullParameter(sessionInfo, "sessionInfo");
        SessionInfo session = sessionInfo.getPage();
        // Nothing is bound when there is no current session page, or when that page has no current
        // user.
        if (session == null) {
            return;
        }
        Member member = session.currentUser;
        if (member == null) {
            return;
        }
        float avatarSize = CommonViewKt.dimens.avatarSize;
        StateFlow readOnlyStateFlow = null;
        // The presence state comes from ServerMediator only when requested; passing null leaves
        // the avatar without presence.
        if (z) {
            KoinApplication koinApplication = KoinHolder.koinApplication;
            if (koinApplication == null) {
                Intrinsics.throwUninitializedPropertyAccessException("koinApplication");
                throw null;
            }
            ServerMediator serverMediator = (ServerMediator) koinApplication.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ServerMediator.class), null, null);
            readOnlyStateFlow = serverMediator.getPresence();
        }
        AvatarComposeViewKt.bindMemberAvatar(composeView, avatarSize, member, readOnlyStateFlow, MainCoordinatorLauncher.INSTANCE);
    }

    // Bits of mask mark the arguments that take their default value.
    public static void setupToolbar$default(Toolbar toolbar, int titleRes, boolean z, boolean z2, Pair navigationCallback, int mask) {
        // Bit 1 is never tested because titleRes has no default. For example, mask 14 yields no
        // icon and a null callback.
        if ((mask & 2) != 0) {
            z = false;
        }
        if ((mask & 4) != 0) {
            z2 = false;
        }
        Pair callback = (mask & 8) != 0 ? null : navigationCallback;
        toolbar.setTitle(titleRes);
        toolbar.setNavigationOnClickListener(new ViewClickListener(callback, toolbar, 1));
        if (z) {
            toolbar.setNavigationIcon(R.drawable.ic_dismiss_button);
        }
        if (z2) {
            // Set after the dismiss icon, so when both flags are true the back icon wins.
            toolbar.setNavigationIcon(R.drawable.back_button);
        }
        // Styling from DarkModeController runs after the title and icons are set.
        KoinApplication koinApplication = KoinHolder.koinApplication;
        if (koinApplication == null) {
            Intrinsics.throwUninitializedPropertyAccessException("koinApplication");
            throw null;
        }
        ((DarkModeController) koinApplication.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(DarkModeController.class), null, null)).apply(toolbar);
    }
}
