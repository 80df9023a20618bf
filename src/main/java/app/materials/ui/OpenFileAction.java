/*
 * Opens a local file in another app: invoked with a path, it builds a VIEW intent whose data is a
 * content URI from the app's FileProvider and whose type is guessed from the file extension, then
 * shows a system app chooser from the captured fragment.
 */
package app.materials.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.portal.QueryBuilder;

import kotlin.jvm.internal.Intrinsics;

import com.esri.responder.elevenone.R;
import com.esri.responder.screen.mission.torsaTia.materials.MaterialsView;

import kotlin.io.FilesKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.io.File;
import java.util.List;
import java.util.Objects;

public final class OpenFileAction extends Lambda implements Function1 {
    public final MaterialsView fragment;

    @Override
    public final Object invoke(Object obj) {
        String filePath = (String) obj;
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        Fragment fragment = this.fragment;
        File file = new File(filePath);
        int defaultValue = MaterialsView.DEFAULT_VALUE;
        Objects.requireNonNull(fragment);
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        Intent fileIntent = new Intent("android.intent.action.VIEW");
        // An unknown or missing extension gives a null MIME type, leaving the intent with only the
        // URI.
        String mimeTypeFromExtension = mimeTypeMap.getMimeTypeFromExtension(FilesKt.getExtension(file));
        FragmentActivity context = fragment.requireActivity();
        List<String> list = QueryBuilder.supportedVersions;
        // The authority is the package name plus ".fileprovider", e.g. package a.b gives
        // a.b.fileprovider; it must match a provider the app declares, or getUriForFile throws.
        Uri uriForFile = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        fileIntent.setDataAndType(uriForFile, mimeTypeFromExtension);
        // grant read access to the shared file
        fileIntent.addFlags(1);
        Context ctx = fragment.getContext();
        // The chooser title is loaded only while the fragment has a context; otherwise null is
        // passed.
        fragment.startActivity(Intent.createChooser(fileIntent, ctx != null ? ctx.getText(R.string.choose_an_app) : null));
        return Unit.INSTANCE;
    }

    public OpenFileAction(MaterialsView view) {
        super(1);
        this.fragment = view;
    }
}
