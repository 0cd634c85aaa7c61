/*
 * Audit log kept as ObjectBox entities. log and logException record an event stamped with the
 * current time, the thread id and a caller location taken from the stack, and do nothing while the
 * app's BoxStore is null. exportToJson writes every event in date order as an indented JSON array,
 * and importFromJson stores one event read from JSON. purge removes either all events or those
 * older than two days.
 */
package com.garratro.billet.commonlib.data.dto;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.transport.retrofit.RequestException;
import com.garratro.billet.commonlib.utils.FormatHelper;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Uid;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an audit event
 *
 */
@Entity
@Uid(5650508577626980749L)
public final class AuditEvent {

	/**
	 * Preset description tags; importFromJson uses DESC_LOG when it reports a failure.
	 */
	public static final String DESC_NFC = "nfc";
	public static final String DESC_NET = "net";
	public static final String DESC_LOG = "log";

	@Id
	@Uid(9222348676363489210L)
	public long id;

	@Uid(3425450385289583572L)
	public String source;

	@Uid(6371011130849633477L)
	public String description;

	@Uid(4198387560427387040L)
	public String text;

	@Uid(4464610353844626513L)
	public Date date;

	@Uid(1914223866067254043L)
	public long pid;

	public AuditEvent() {

	}

	private AuditEvent(String source, String descr, String text) {
		this.source = source;
		this.description = descr;
		this.text = text;
		this.date = new Date();
		this.pid = Thread.currentThread().getId();
	}

	public static void purge(boolean all) {
		if (all) {
			BilletApp.getBoxStore().boxFor(AuditEvent.class).removeAll();
		} else {
			// The cutoff is now minus 172,800,000 ms (2 × 24 × 60 × 60 × 1000, two days), which
			// still fits in int arithmetic. Only events dated strictly before it are removed.
			long timestamp = new Date().getTime() - 1000 * 60 * 60 * 24 * 2;
			Date border = new Date(timestamp);
			BilletApp.getBoxStore().boxFor(AuditEvent.class).query().less(AuditEventEntityInfo.DATE, border).build().remove();
		}
	}

	/**
	 * Creates json of audit log
	 *
	 * @return json string with audit log data
	 */
	@NonNull
	public static String exportToJson() {
		JSONArray array = new JSONArray();

		List<AuditEvent> events = BilletApp.getBoxStore().boxFor(AuditEvent.class)
										  .query()
										  .order(AuditEventEntityInfo.DATE)
										  .build().find();
		for (AuditEvent e : events) {
			JSONObject json = new JSONObject();
			// A JSONException here keeps the fields put so far, and the event is still added. If
			// the whole array cannot be printed, the result is "[]".
			try {
				json.put("date", FormatHelper.formatShortDotMillis(e.date));
				json.put("code", e.source);
				json.put("desc", e.description != null ? e.description : "");
				json.put("text", e.text != null ? e.text : "");
				json.put("pid", "" + e.pid);
			} catch (JSONException ignored) {
			}

			array.put(json);
		}

		try {
			return array.toString(2);
		} catch (JSONException ignore) {
			return "[]";
		}
	}

	/**
	 * Reads the frame at the fixed index 4 of the current stack, so the reported location depends
	 * on how deep the call chain is from log or logException. A stack of four frames or fewer
	 * gives "source unavailable".
	 */
	private static String callerLocation() {
		StackTraceElement[] stack = Thread.currentThread().getStackTrace();
		return stack.length > 4
				       ? (stack[4].getClassName() + "." + stack[4].getMethodName() +
								  ", line " + stack[4].getLineNumber())
				       : "source unavailable";
	}

	public static void log(String descr, String text) {
		// Before the application has opened the store (or in plain JVM runs) nothing is recorded.
		BoxStore store = BilletApp.getBoxStore();
		if (store == null) return;
		store.boxFor(AuditEvent.class).put(new AuditEvent(
				callerLocation(), descr, text));
	}

	public static void logException(@NonNull Throwable tmp) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		tmp.printStackTrace(pw);
		String stacktrace = sw.toString();

		String info = "Exception " + tmp.getClass().getName() + " " + tmp.getMessage();

		// For a RequestException with a non-empty errorBody, the body is appended on a new line of
		// the description.
		if (tmp instanceof RequestException) {

			RequestException request = (RequestException) tmp;
			if (!TextUtils.isEmpty(request.errorBody))
				info = info + '\n' + request.errorBody;
		}

		BoxStore store = BilletApp.getBoxStore();
		if (store == null) return;
		store.boxFor(AuditEvent.class).put(new AuditEvent(
				callerLocation(), info, stacktrace));
	}

	/**
	 * Reads "description", "text", "date" (epoch milliseconds, 0 when absent), "pid" and "source".
	 * A missing or non-numeric pid makes Long.parseLong throw. Any failure is logged as a DESC_LOG
	 * event holding the message and the raw input, and no record is stored.
	 */
	public static void importFromJson(@NonNull String json) {
		try {
			AuditEvent record = new AuditEvent();
			JSONObject event = new JSONObject(json);
			record.description = event.optString("description");
			record.text = event.optString("text");
			record.date = new Date(event.optLong("date"));
			record.pid = Long.parseLong(event.optString("pid"));
			record.source = event.optString("source");

			BilletApp.getBoxStore().boxFor(AuditEvent.class).put(record);
		} catch (Exception tmp) {
			log(AuditEvent.DESC_LOG, "ERROR LOG JSON: " + tmp.getMessage() + ", " + json);
		}
	}
}
