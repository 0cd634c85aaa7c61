/*
 * Shows a crash screen that offers to email a support report, then ends the process, and also
 * builds that report. onCreate reads an app name and version from the launching intent, falls back
 * to defaults when they are empty, and wires both buttons to onClick. The send button calls
 * sendEmailReport. It builds a body from optional login and configuration sections, addresses it
 * to the configured support email, and can attach a zipped audit log from createAuditLog before
 * opening a chooser. Either button then finishes the activity and exits the process.
 */
package com.garratro.billet.commonlib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.garratro.billet.commonlib.data.dto.AuditEvent;
import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.utils.StringPair;

import dagger.hilt.android.EntryPointAccessors;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.di.AppComponentEntryPoint;

public class ActivityCrash extends Activity implements View.OnClickListener
{
    /**
     * Does nothing when no support email is configured. The boolean flags choose which body
     * sections to add and whether to attach the log. forceEmail limits the chooser to mail apps;
     * otherwise any app accepting any MIME type is offered.
     */
    public static void sendEmailReport(@NonNull Context context,
                                       @Nullable String emailSubject,
                                       @Nullable String emailExtraBody,
                                       @Nullable String appName,
                                       boolean loginEnabled,
                                       boolean configEnabled,
                                       boolean logEnabled,
                                       boolean forceEmail)
    {
        if (TextUtils.isEmpty(AppSettings.getInstance().getSupportEmail()))
        {
            return;
        }

        // Three newlines separate the caller's text from the diagnostic sections appended below.
        String emailBody = (emailExtraBody == null ? "" : emailExtraBody) + "\n\n\n";

        if (loginEnabled)
        {
            // If fetching the session query throws for any reason, the report still gets a login
            // line, with a placeholder, instead of being abandoned.
            try
            {
                emailBody += context.getString(R.string.loginTemplate, EntryPointAccessors.fromApplication(BilletApp.getContext(),
                        AppComponentEntryPoint.class).getSessionStore().getQuery()) + "\n";
            }
            catch (Exception ex)
            {
                emailBody += context.getString(R.string.loginTemplate, "[no login]") + "\n";
            }
        }

        if (configEnabled)
        {
            StringPair authCreds = AppSettings.getInstance().getAuthCredentials();
            // Only the first element of the credential pair goes into the body, or a marker when
            // no pair is stored.
            String authCredsString = authCreds == null ? "<none>" : authCreds.first;
            // A null appName falls back to a fixed package-style name; the SDK level becomes a
            // string through concatenation.
            emailBody += context.getString(R.string.configTemplate,
                    appName == null ? "com.example.android.app" : appName, Build.VERSION.SDK_INT + "", Build.MODEL,
                    authCredsString);
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL,
                new String[]{AppSettings.getInstance().getSupportEmail()});
        intent.putExtra(Intent.EXTRA_SUBJECT, emailSubject == null ? "" : emailSubject);
        intent.putExtra(Intent.EXTRA_TEXT, emailBody);

        if (forceEmail)
        {
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:"));
            // The selector makes the chooser list only apps that handle mailto, while the
            // ACTION_SEND extras are still delivered to the chosen one.
            intent.setSelector(emailIntent);
        }
        else
        {
            intent.setType("*/*");
        }

        // If the log export fails, the attachment and its grants are skipped, but the message is
        // still sent.
        if (logEnabled)
        {
            try
            {
                Uri fileUri = createAuditLog(context);
                intent.putExtra(Intent.EXTRA_STREAM, fileUri);
                // These grants let the receiving app open the content URI that the attachment
                // points to.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            catch (IOException ignore)
            {
            }
        }

        context.startActivity(Intent.createChooser(intent, context.getString(R.string.chooserTitle)));
    }

    /**
     * Writes all audit events as one JSON entry in a zip at files/audit_logs/audit_log.zip,
     * replacing any earlier archive, and returns a content URI for it. Any IO or provider failure
     * reaches the caller as an IOException.
     */
    @NonNull
    private static Uri createAuditLog(@NonNull Context context) throws IOException
    {
        File auditLogDir = new File(context.getFilesDir(), "audit_logs");
        if (!auditLogDir.exists() && !auditLogDir.mkdirs())
        {
            throw new IOException("Cannot create log file: cannot create log file dir.");
        }
        File outFile = new File(auditLogDir, "audit_log.zip");
        ByteArrayOutputStream baos = null;
        ZipOutputStream zos = null;
        FileOutputStream fos = null;
        try
        {
            // Zip the audit log JSON in memory, then write the archive to the shared file.
            baos = new ByteArrayOutputStream();
            zos = new ZipOutputStream(baos);

            byte[] data = AuditEvent.exportToJson().getBytes(StandardCharsets.UTF_8);

            ZipEntry ze = new ZipEntry("audit_log.json");
            ze.setSize(data.length);
            zos.putNextEntry(ze);
            zos.write(data);
            zos.closeEntry();

            zos.close();
            // Nulling each stream after it closes normally stops the finally block from closing it
            // again.
            zos = null;

            // The archive is completed in memory before the output file is opened, so the file is
            // written in one step.
            fos = new FileOutputStream(outFile);
            baos.writeTo(fos);

            baos.close();
            baos = null;
            fos.close();
            fos = null;

            return FileProvider.getUriForFile(
                    context,
                    "com.saptco.android.afch.provider",
                    outFile
            );
        }
        catch (IllegalArgumentException | IOException e)
        {
            // getUriForFile throws IllegalArgumentException when the file is outside the
            // provider's configured paths. Wrapping it lets the caller handle a single exception
            // type.
            throw new IOException("Cannot create file", e);
        }
        finally
        {
            if (zos != null)
            {
                try { zos.close(); } catch (Exception ignore) {}
            }
            if (baos != null)
            {
                try { baos.close(); } catch (Exception ignore) {}
            }
            if (fos != null)
            {
                try { fos.close(); } catch (Exception ignore) {}
            }
        }
    }

    /**
     * Passed as the app-name value in the report's configuration section.
     */
    private String m_versionName;

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.sendButton)
        {
            // Sends the configuration section and log attachment, with no login line, and forces a
            // mail app.
            sendEmailReport(this, null, null, m_versionName,
                    false, true, true, true);
        }
        // Both buttons end here. The process exits with status 1 right after the chooser is
        // started.
        finish();
        System.exit(1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Keeps an outside touch from dismissing the screen, so the user must press one of the
        // buttons.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.activity_crash);

        Intent intent = getIntent();
        // A missing intent or missing extras leave these values null, and the defaults below are
        // used instead.
        String appName = intent == null ? null : intent.getStringExtra("appName");
        m_versionName = intent == null ? null : intent.getStringExtra("versionName");

        if (TextUtils.isEmpty(appName))
        {
            appName = getString(R.string.defaultAppName);
        }

        if (TextUtils.isEmpty(m_versionName))
        {
            m_versionName = "27428 v5.18712.example";
        }

        ((TextView)findViewById(R.id.messageView)).setText(appName);
        ((Button)findViewById(R.id.closeButton)).setOnClickListener(this);
        ((Button)findViewById(R.id.sendButton)).setOnClickListener(this);
    }
}
