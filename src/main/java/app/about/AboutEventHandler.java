/*
 * Turns one-off About-screen view events into Android navigation. The licensing, contributors and
 * acknowledgements events each parse a URL string resource and start an ACTION_VIEW activity. A
 * feedback event builds an email body and shows a chooser of mail apps. The held AboutView
 * fragment is used both for string lookups and as the Context that starts each activity, and every
 * call returns Unit.
 */
package app.about;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.esri.responder.elevenone.R;
import com.esri.responder.screen.settings.about.AboutView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.text.c1_2;
import app.text.d1_2;

public final class AboutEventHandler extends Lambda implements Function1 {
    public final AboutView view;

    public AboutEventHandler(AboutView aboutView) {
        super(1);
        this.view = aboutView;
    }

    @Override
    public final Object invoke(Object obj) {
        AboutViewModel.ViewEvent viewEvent = (AboutViewModel.ViewEvent) obj;
        d1_2.h(viewEvent, "event");
        Context context = null;
        boolean z = viewEvent instanceof AboutViewModel.ViewEvent.LicensingClicked;
        int i = R.string.licensing_url;
        if (z) {
            // requireContext throws IllegalStateException when the fragment is not attached, so
            // events must be handled while the view is attached.
            Context m0 = this.view.requireContext();
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(this.view.getString(i)));
            m0.startActivity(intent);
        } else if (viewEvent instanceof AboutViewModel.ViewEvent.ContributorsClicked) {
            Context m02 = this.view.requireContext();
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(this.view.getString(R.string.contributors_url)));
            m02.startActivity(intent);
        } else if (viewEvent instanceof AboutViewModel.ViewEvent.AcknowledgementsClicked) {
            Context m03 = this.view.requireContext();
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(this.view.getString(R.string.acknowledgements_url)));
            m03.startActivity(intent);
        } else if (viewEvent instanceof AboutViewModel.ViewEvent.FeedbackRequested) {
            Fragment fragment = this.view;
            String str = ((AboutViewModel.ViewEvent.FeedbackRequested) viewEvent).feedbackText;
            String string = fragment.getString(R.string.feedback_body_app_name);
            d1_2.g(string, "getString(R.string.feedback_body_app_name)");
            // The version and build numbers are literal text here, so they stay the same whatever
            // build is installed.
            String concat = e.b_2.a(fragment.getString(R.string.feedback_body_version), " 23.1");
            String concat2 = e.b_2.a(fragment.getString(R.string.feedback_body_build), " 2156");
            String string2 = fragment.getString(R.string.feedback_body_thanks);
            StringBuilder builder = c1_2.a("\n\n", string, "\n", concat, " ");
            c5.j_2.a(builder, concat2, "\n", string2, "\n");
            // The user's feedbackText is appended last, after the header pieces passed above, so
            // it ends the email body.
            String body = builder.append(str).toString();
            context = fragment.requireContext();
            // ACTION_SENDTO with a bare mailto: URI limits the candidates to email apps. The
            // recipient goes in EXTRA_EMAIL as a one-element array, because that extra expects a
            // String array.
            Intent intent2 = new Intent("android.intent.action.SENDTO", Uri.parse("mailto:"));
            intent2.putExtra("android.intent.extra.EMAIL", new String[]{fragment.getString(R.string.feedbackEmail)});
            intent2.putExtra("android.intent.extra.SUBJECT", fragment.getString(R.string.feedback_subject));
            intent2.putExtra("android.intent.extra.TEXT", body);
            // createChooser makes the system show an app picker titled from choose_an_app every
            // time, instead of reusing a default mail app.
            context.startActivity(Intent.createChooser(intent2, fragment.requireContext().getText(R.string.choose_an_app)));
        }
        // An event of any other type falls through to here with no action.
        return Unit.INSTANCE;
    }
}
