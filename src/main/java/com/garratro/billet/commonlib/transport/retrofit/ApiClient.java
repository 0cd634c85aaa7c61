/*
 * Builds one shared HTTP client for the app's backend and offers each backend operation as a
 * method that sends an asynchronous request and reports back through a ResultCallback. The private
 * constructor builds an OkHttp client with two interceptors: the first adds locale, user agent,
 * host and bearer token headers, and the second picks a log level from the request path. It then
 * wraps the client in Retrofit with a Gson converter; getInstance creates it on first use, and
 * clearInstance drops it so the next call rebuilds it from the current settings. Most request
 * methods create a proxy from one of the private Retrofit interfaces, build the request body and
 * enqueue it with ApiCallback, or with RawBodyCallback for receipts; both turn each HTTP outcome
 * into either data or an error. The static cancelledCallbacks set is written by cancel and read by
 * ApiCallback, so a caller can drop the outcome of a request it no longer wants.
 */
package com.garratro.billet.commonlib.transport.retrofit;

import android.text.TextUtils;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.annotations.MemberAnnotation;
import app.data.AppSettings;
import app.data.SearchHistory;
import app.di.AppComponentEntryPoint;
import app.nfc.tag.NfcTagRecord;

import dagger.hilt.android.EntryPointAccessors;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.data.ContentPage;
import com.garratro.billet.commonlib.data.EventResource;
import com.garratro.billet.commonlib.data.EventsResponse;
import com.garratro.billet.commonlib.data.FeedbackRequest;
import com.garratro.billet.commonlib.data.KeyHashRequest;
import com.garratro.billet.commonlib.data.MojaTopupRequest;
import com.garratro.billet.commonlib.data.MojaTopupResponse;
import com.garratro.billet.commonlib.data.NotificationRequest;
import com.garratro.billet.commonlib.data.PagedResponse;
import com.garratro.billet.commonlib.data.PaymentRequest;
import com.garratro.billet.commonlib.data.PurchaseRequest;
import com.garratro.billet.commonlib.data.Request3DsComplete;
import com.garratro.billet.commonlib.data.Request3DsHyperPayCheck;
import com.garratro.billet.commonlib.data.Request3DsMpesa;
import com.garratro.billet.commonlib.data.Request3DsRegister;
import com.garratro.billet.commonlib.data.RequestAddTagToAclWhite;
import com.garratro.billet.commonlib.data.RequestAddVirtualCard;
import com.garratro.billet.commonlib.data.RequestCommissionMpesa;
import com.garratro.billet.commonlib.data.RequestQrPayMpesa;
import com.garratro.billet.commonlib.data.RequestQrTicket;
import com.garratro.billet.commonlib.data.RequestTagBlocking;
import com.garratro.billet.commonlib.data.RequestTopupVictoria;
import com.garratro.billet.commonlib.data.RequestTopupYemenAccount;
import com.garratro.billet.commonlib.data.RequestTopupYemenTag;
import com.garratro.billet.commonlib.data.RequestTransferComplete;
import com.garratro.billet.commonlib.data.RequestTransferStart;
import com.garratro.billet.commonlib.data.RequestWithdrawAtmRegister;
import com.garratro.billet.commonlib.data.RequestWithdrawComplete;
import com.garratro.billet.commonlib.data.RequestWithdrawYemen;
import com.garratro.billet.commonlib.data.Response3DsComplete;
import com.garratro.billet.commonlib.data.Response3DsHyperPayConfirm;
import com.garratro.billet.commonlib.data.Response3DsRegister;
import com.garratro.billet.commonlib.data.ResponseCommissionMpesa;
import com.garratro.billet.commonlib.data.ResponseTagBalance;
import com.garratro.billet.commonlib.data.ResponseTransferComplete;
import com.garratro.billet.commonlib.data.ResponseTransferStart;
import com.garratro.billet.commonlib.data.ResponseWithdrawAtmRegister;
import com.garratro.billet.commonlib.data.ResponseWithdrawComplete;
import com.garratro.billet.commonlib.data.ResponseWithdrawRegister;
import com.garratro.billet.commonlib.data.ResponseWithdrawYemen;
import com.garratro.billet.commonlib.data.TagKeyRequest;
import com.garratro.billet.commonlib.data.TicketRecord;
import com.garratro.billet.commonlib.data.TransferRequest;
import com.garratro.billet.commonlib.data.dto.Account;
import com.garratro.billet.commonlib.data.dto.AuditEvent;
import com.garratro.billet.commonlib.data.dto.UserProfile;
import com.garratro.billet.commonlib.data.dtotrain.LockTicketRequestMoja;
import com.garratro.billet.commonlib.data.dtotrain.LockedTicketResultMoja;
import com.garratro.billet.commonlib.data.dtotrain.PayTicketRequestMojaDebug;
import com.garratro.billet.commonlib.data.dtotrain.PaymentForm;
import com.garratro.billet.commonlib.data.dtotrain.PaymentRequestMoja;
import com.garratro.billet.commonlib.data.dtotrain.PaymentResultMoja;
import com.garratro.billet.commonlib.data.dtotrain.SearchResultMoja;
import com.garratro.billet.commonlib.data.dtotrain.TicketsConfirmResponseMoja;
import com.garratro.billet.commonlib.data.rest.Request_ConfirmOtp;
import com.garratro.billet.commonlib.data.rest.TicketPurchaseRequest;
import com.garratro.billet.commonlib.data.rest.tron.Request_EmptyJson;
import com.garratro.billet.commonlib.data.rest.tron.Request_PurchaseFareConfirm;
import com.garratro.billet.commonlib.data.rest.tron.Request_PurchaseFareStart;
import com.garratro.billet.commonlib.data.rest.tron.Response_Events;
import com.garratro.billet.commonlib.data.rest.tron.Response_PurchaseFareConfirm;
import com.garratro.billet.commonlib.data.rest.tron.Response_PurchaseFareStart;
import com.garratro.billet.commonlib.data.rest.tron.Response_Registration;
import com.garratro.billet.commonlib.dd.data.accounts.AccountDto;
import com.garratro.billet.commonlib.dd.data.fares.FareTicket;
import com.garratro.billet.commonlib.dd.data.fares.FareWrapper;
import com.garratro.billet.commonlib.dd.data.intercity.PersonDto;
import com.garratro.billet.commonlib.dd.data.intercity.StationDto;
import com.garratro.billet.commonlib.dd.domain.fares.Fare;
import com.garratro.billet.commonlib.dsk.PersonDskDataDto;
import com.garratro.billet.commonlib.model.SecureSettings;
import com.garratro.billet.commonlib.transport.ContactChannel;
import com.garratro.billet.commonlib.utils.BilletUtils;
import com.garratro.billet.commonlib.utils.FormatHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One instance lives per process until clearInstance. Its settings are fixed when it is built,
 * except the token and the user agent, which the header interceptor reads again for every request.
 */
public class ApiClient {

    private static final String AUTH_HEADER = "Authorization";
    private static final String BEARER_PREFIX = "Bearer ";

    /**
     * Default connect, read and write timeout, used when neither BilletApp timeout mode flag is
     * set; those flags raise it to 90 or 180 seconds.
     */
    private static final int TIMEOUT_SECONDS = 45;

    /**
     * Read and written under the class lock in getInstance and isCreated. It is null until the
     * first getInstance call and again after clearInstance.
     */
    private static ApiClient instance = null;

    private final Retrofit retrofit;
    /**
     * Session store taken from the dependency graph. Its getTitle value is read on every request
     * to build the bearer header, so a new token takes effect without rebuilding the client.
     */
    private final SearchHistory tokenHolder;
    /**
     * Configuration taken from the dependency graph. It supplies the base URL, the traffic logging
     * flag and the flag that makes fetchEvents use the v3 events endpoint.
     */
    private final AppSettings sessionHolder;
    /**
     * Read once here and sent as Accept-Language on every request. A changed setting only takes
     * effect after clearInstance followed by a new getInstance.
     */
    private final String locale;
    /**
     * The base URL with every occurrence of the https scheme prefix removed; a base URL without
     * that prefix is kept whole. It is sent as the Host header and returned by getHost.
     */
    private final String host;

    /**
     * Reads all its settings once, through a Hilt entry point on the application context, so the
     * Hilt application graph must be ready before the first getInstance call.
     */
    private ApiClient() {

        // A method reference, so the interceptor can read the instance fields locale, host and
        // tokenHolder when each request passes through it.
        Interceptor interceptor = this::addHeaders;

        // Needed because this class is built with new rather than injected, so its dependencies
        // have to be pulled from the graph by hand.
        AppComponentEntryPoint injectionEntryPoint = EntryPointAccessors.fromApplication(
                BilletApp.getContext(),
                AppComponentEntryPoint.class
        );
        tokenHolder = injectionEntryPoint.getSessionStore();
        sessionHolder = injectionEntryPoint.getConfig();

        locale = SecureSettings.getString("locale");
        // Comes from the same config value as the Retrofit base URL below, so the Host header and
        // the request target stay in step.
        host = sessionHolder.getBaseUrl().replace("https://", "");

        // A plain Gson with no custom adapters or naming policy: JSON keys match the Java field
        // names of the request and response classes unless those classes annotate them.
        Gson gson = new GsonBuilder().create();

        // Either flag switches the log to full bodies, except for payment requests, which carry
        // card data. Otherwise the BASIC level logs only request and response lines.
        boolean queriesBodiesLoggingEnabled = SecureSettings.getBoolean("logAllTraffic") || sessionHolder.isTrafficLoggingEnabled();

        // BODY logs the headers and bodies of both requests and responses; BASIC logs only the
        // request line and the response status line with its timing and size.
        HttpLoggingInterceptor.Level logLevel =
                queriesBodiesLoggingEnabled ?
                        HttpLoggingInterceptor.Level.BODY :
                        HttpLoggingInterceptor.Level.BASIC;

        // The general logger. Both loggers call logMessage with logHttpCodesOnly set to false, so
        // every line they produce goes to the audit log.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(
                message -> logMessage(queriesBodiesLoggingEnabled, false, message)
        );

        logging.setLevel(logLevel);
        // keep the bearer token out of the traffic log
        logging.redactHeader(AUTH_HEADER);

        // Second logger, used for every path that contains "/payments/". It is fixed at BASIC, so
        // card fields in those bodies never reach the log even when body logging is on. BASIC
        // prints no headers, so no redaction is set here.
        HttpLoggingInterceptor paymentLogging = new HttpLoggingInterceptor(
                message -> logMessage(queriesBodiesLoggingEnabled, false, message)
        );
        paymentLogging.setLevel(HttpLoggingInterceptor.Level.BASIC);

        // timeouts depend on the app's timeout mode
        long timeoutSeconds = BilletApp.maxTimeoutMode ? 180 : BilletApp.longTimeoutMode ? 90 : TIMEOUT_SECONDS;

        // maxTimeoutMode takes precedence: with it set, every timeout is 180 s whatever
        // longTimeoutMode says; with only longTimeoutMode set it is 90 s, otherwise 45 s. The same
        // value limits connect, read and write separately. Responses are not cached and only
        // HTTP/1.1 is offered. The pool keeps zero idle connections, so a connection that falls
        // idle is closed and the next request opens a new one. Interceptors run in the order they
        // are added, so the logger sees the request with its headers already in place.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .cache(null)
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .connectionPool(new ConnectionPool(0, 5, TimeUnit.MINUTES))
                .retryOnConnectionFailure(true)
                .addInterceptor(interceptor)
                .addInterceptor(chain -> (chain.request().url().encodedPath().contains("/payments/") ? paymentLogging : logging).intercept(chain));

        OkHttpClient client = builder.build();

        // At most two calls run at once across the whole client. A third enqueued request waits in
        // the dispatcher queue until one of the first two finishes, and this includes requests
        // that cancel has already marked.
        client.dispatcher().setMaxRequests(2);

        // Retrofit requires a base URL that ends in "/". Relative paths such as "api/v2/accounts"
        // resolve under it, while the paths that start with "/" resolve from the host root and
        // drop any path segment of the base URL.
        retrofit = new Retrofit
                .Builder()
                .baseUrl(sessionHolder.getBaseUrl() + "/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();
    }

    /**
     * @return shared instance of ApiClient to make API requests, created on first use
     */
    @GuardedBy("NetSvc")
    public static synchronized ApiClient getInstance() {
        // Creating the client under the class lock means concurrent first calls still build only
        // one client.
        if (instance == null) {
            instance = new ApiClient();
        }

        return instance;
    }

    @GuardedBy("NetSvc")
    public static synchronized boolean isCreated() {
        // Lets callers check whether a client exists without creating one, and so without
        // triggering the Hilt lookup and the settings reads.
        return instance != null;
    }

    /**
     * Runs before the logger on every request. The token and the user agent are fetched on each
     * call, while locale and host were fixed when the client was built. Because Host and
     * User-agent are already present, OkHttp does not add its own values for them.
     */
    private Response addHeaders(Interceptor.Chain chain) throws IOException{

        Request r = chain.request()
            .newBuilder()
            .addHeader("Accept-Language", locale)
            .addHeader("Accept", "*/*")
            .addHeader("User-agent", SecureSettings.getInstance().getUserAgent())
            .addHeader("Host", host)
            .addHeader(AUTH_HEADER, BEARER_PREFIX + tokenHolder.getTitle())
            .build();

        // Passes the rebuilt request on to the logging interceptor and then to the network; any
        // IOException from further down the chain propagates to the call's onFailure.
        return chain.proceed(r);
    }

    /**
     * When logHttpCodesOnly is false, as both loggers pass it, every message goes to the audit log
     * under "net". When it is true, the message goes to the notice log, and to the audit log as
     * well only if body logging is on.
     */
    private static void logMessage(boolean queriesBodiesLoggingEnabled, boolean logHttpCodesOnly, String message) {

        if (queriesBodiesLoggingEnabled || !logHttpCodesOnly) {
            AuditEvent.log("net", message);
        }

        if (logHttpCodesOnly) {
            BilletUtils.logNotice(message);
        }
    }

    /**
     * Unlike most methods here, it returns the enqueued Call so the caller can cancel it directly.
     * Card number, expiry and CVC travel in the body to a path containing "/payments/", which the
     * payment logger keeps at BASIC.
     */
    public retrofit2.Call<Response3DsRegister> registerPayment3ds(String amount, String amountCurrency, String pan, String cardHolder, String expiry, String cvc, String userPhone, String firstName, String lastName, String tagId, final ResultCallback<Response3DsRegister> callback) {
        retrofit2.Call<Response3DsRegister> responseCall = retrofit
                .create(PaymentApi.class)
                .registerPayment3ds(new Request3DsRegister(amount, amountCurrency, pan, cardHolder, expiry, cvc, userPhone, firstName, lastName, tagId));

        responseCall.enqueue(new ApiCallback<>(callback));
        return responseCall;
    }

    /**
     * Sends the same card and person fields as registerPayment3ds plus an event id, to the v3
     * complete endpoint. It returns the Call so the caller can cancel it.
     */
    public retrofit2.Call<Response3DsComplete> complete3ds(String eventId, String amount, String amountCurrency, String pan, String cardHoler, String expiry, String cvc, String userPhone, String firstName, String lastName, String tagId, ResultCallback<Response3DsComplete> callback){
        retrofit2.Call<Response3DsComplete> responseCall = retrofit
                .create(PaymentApi.class)
                .complete3ds(new Request3DsComplete(eventId, amount, amountCurrency, pan, cardHoler, expiry, cvc, userPhone, firstName, lastName, tagId));

        responseCall.enqueue(new ApiCallback<>(callback));
        return responseCall;
    }

    public void fetchAccounts(ResultCallback<List<AccountDto>> callback) {
        retrofit
                .create(AccountApi.class)
                .fetchAccounts()
                .enqueue(new ApiCallback<List<AccountDto>>(callback));
    }

    /**
     * Converts the domain Account with AccountDto.fromAccount before sending, and the created
     * account comes back as an AccountDto rather than an Account.
     */
    public void createAccount(Account account, ResultCallback<AccountDto> callback) {
        retrofit
                .create(AccountApi.class)
                .createAccount(AccountDto.fromAccount(account))
                .enqueue(new ApiCallback<AccountDto>(callback));
    }



    /**
     * Always sends type 0. When allTripsOnly is false, usedInTrips is null, and Retrofit then
     * leaves that parameter out of the query instead of sending false; a null project is left out
     * the same way.
     */
    public void fetchStations(@Nullable String project, boolean allTripsOnly, @NonNull final ResultCallback<List<StationDto>> callback) {
        retrofit
                .create(TicketApi.class)
                .fetchStations(0, project, allTripsOnly ? Boolean.TRUE : null)
                .enqueue(new ApiCallback<List<StationDto>>(callback));
    }

    /**
     * Either filter may be null, and a null one is left out of the query, so passing both as null
     * asks for the fares without any filter.
     */
    public void fetchFares(
            @Nullable String terminalId,
            @Nullable String code,
            ResultCallback<List<FareWrapper>> callback) {

        retrofit
                .create(AccountApi.class)
                .fetchFares(terminalId, code)
                .enqueue(new ApiCallback<List<FareWrapper>>(callback));
    }

    public void fetchPersons(ResultCallback<ContentPage<PersonDto>> callback) {
        retrofit
                .create(TicketApi.class)
                .fetchPersons()
                .enqueue(new ApiCallback<ContentPage<PersonDto>>(callback));
    }

    /**
     * Always asks for page 0, so at most maxEvents events from the range come back. Both bounds
     * are formatted with FormatHelper.formatIso.
     */
    public void fetchExtEvents(@NonNull Date from, @NonNull Date to, int maxEvents, ResultCallback<Response_Events> callback) {
        retrofit
                .create(EventApi.class)
                .fetchExtEvents(0, maxEvents, FormatHelper.formatIso(from), FormatHelper.formatIso(to))
                .enqueue(new ApiCallback<Response_Events>(callback));
    }

    public void lockTickets(LockTicketRequestMoja request, ResultCallback<List<LockedTicketResultMoja>> callback) {
        retrofit
                .create(TicketApi.class)
                .lockTickets(request)
                .enqueue(new ApiCallback<List<LockedTicketResultMoja>>(callback));
    }

    /**
     * The interface path starts with "/", so it resolves from the host root rather than under any
     * path in the base URL.
     */
    public void buyExternalTickets(final PayTicketRequestMojaDebug request, ResultCallback<List<TicketsConfirmResponseMoja>> callback) {
        retrofit
                .create(TicketApi.class)
                .buyExternalTickets(request)
                .enqueue(new ApiCallback<List<TicketsConfirmResponseMoja>>(callback));
    }

    /**
     * Sends a fixed merchant_login header value together with the body to the v3 authorizations
     * endpoint.
     */
    public void authorizePayment(PaymentRequestMoja request, ResultCallback<PaymentResultMoja> callback) {
        retrofit
                .create(TicketApi.class)
                .authorizePayment(request, "ci_abidjan_mojaride")
                .enqueue(new ApiCallback<PaymentResultMoja>(callback));
    }

    /**
     * Goes through VictoriaApi to the 3ds confirm path. That path contains "/payments/", so only
     * BASIC logging applies even when body logging is on.
     */
    public void confirmPayment3ds(final PaymentRequest request, @NonNull final ResultCallback<PaymentForm> callback) {
        retrofit
                .create(VictoriaApi.class)
                .confirmPayment3ds(request)
                .enqueue(new ApiCallback<PaymentForm>(callback));
    }

    public void createPerson(PersonDto person, ResultCallback<PersonDto> callback) {
        retrofit
                .create(TicketApi.class)
                .createPerson(person)
                .enqueue(new ApiCallback<PersonDto>(callback));
    }

    /**
     * The person id goes into the path with encoded = true, so Retrofit inserts it exactly as
     * given; it must already be safe to use in a URL.
     */
    public void editPerson(PersonDto person, ResultCallback<PersonDto> callback) {
        retrofit
                .create(TicketApi.class)
                .editPerson(person.getId(), person)
                .enqueue(new ApiCallback<PersonDto>(callback));
    }

    /**
     * Uses the same unencoded path id as editPerson. The response is Void, so a success gives the
     * callback null data and a null error.
     */
    public void deletePerson(@NonNull String personId, ResultCallback<Void> callback) {
        retrofit
                .create(TicketApi.class)
                .deletePerson(personId)
                .enqueue(new ApiCallback<Void>(callback));
    }

    public void fetchUserProfile(ResultCallback<UserProfile> callback) {
        retrofit
                .create(AccountApi.class)
                .fetchUserProfile()
                .enqueue(new ApiCallback<UserProfile>(callback));
    }

    /**
     * A Void response: success gives the callback null data with a null error.
     */
    public void editUserProfile(UserProfile userProfile, ResultCallback<Void> callback) {
        retrofit
                .create(AccountApi.class)
                .editUserProfile(userProfile)
                .enqueue(new ApiCallback<Void>(callback));
    }

    /**
     * The FeedbackRequest is built first, and its locale field is then read back for the query
     * string, so the locale travels both as a query parameter and in the body, as the project
     * does.
     */
    public void sendContactUsEmail(String name,
                                   String email,
                                   String content,
                                   String project,
                                   String locale,
                                   ResultCallback<Void> callback) {
        FeedbackRequest body = new FeedbackRequest(name, email, content, project, locale);

        retrofit
                .create(ContactApi.class)
                .sendContactUsEmail(project, body.locale, body)
                .enqueue(new ApiCallback<Void>(callback));
    }

    public void sendContactDetailsCode(@Nullable String email,
                                       @Nullable String msisdn,
                                       @Nullable ContactChannel channel,
                                       ResultCallback<Void> callback) {
        // Checked before any request: when both are null it throws IllegalArgumentException on the
        // caller's thread and the callback is never called. The channel may be null.
        if (email == null && msisdn == null) {
            throw new IllegalArgumentException("Email and Phone cannot be both null");
        }

        NotificationRequest requestBody = new NotificationRequest(email, msisdn, channel);

        retrofit
                .create(ContactApi.class)
                .sendContactDetailsCode(requestBody)
                .enqueue(new ApiCallback<Void>(callback));
    }

    public void removeContactCode(@Nullable String notificationType, @NonNull final ResultCallback<Void> callback) {
        retrofit
                .create(ContactApi.class)
                .removeContactCode(notificationType)
                .enqueue(new ApiCallback<Void>(callback));
    }

    /**
     * Sends the code as a query parameter on a POST with no body.
     */
    public void deleteUserByCode(@NonNull String code, @NonNull ResultCallback<Void> callback) {
        retrofit
                .create(ContactApi.class)
                .deleteUserByCode(code)
                .enqueue(new ApiCallback<Void>(callback));
    }

    public void fetchActivePersons(ResultCallback<ContentPage<PersonDskDataDto>> callback) {
        // A non-student gets an answer at once, on the calling thread, with an empty page and a
        // null error, and no request is made. A null callback is allowed on both branches.
        if (UserProfile.getCurrent().isDskStudent()) {
            retrofit
                    .create(PersonsApi.class)
                    .fetchActivePersons()
                    .enqueue(new ApiCallback<ContentPage<PersonDskDataDto>>(callback));
        } else {
            if (callback != null) callback.onResult(PersonDskDataDto.Companion.emptyPage(), null);
        }
    }

    public void fetchTagBalance(@NonNull String alias, ResultCallback<ResponseTagBalance> callback) {
        retrofit
                .create(AccountApi.class)
                .fetchTagBalance(alias)
                .enqueue(new ApiCallback<ResponseTagBalance>(callback));
    }

    /**
     * Posts to api/v2/acl, the same path blockTag uses, but with a RequestAddTagToAclWhite body.
     */
    public void addTagToWhitelist(String idtagHash, ResultCallback<Void> callback) {
        retrofit
                .create(PaymentApi.class)
                .addTagToWhitelist(new RequestAddTagToAclWhite(idtagHash))
                .enqueue(new ApiCallback<Void>(callback));
    }

    /**
     * The body carries only the ids of the fare and of the link account, but the whole charge
     * account object. The reply is deserialized as an NfcTagRecord.
     */
    public void addVirtualCard(@NonNull String cardNumber,
                               @NonNull Fare fare,
                               @NonNull Account linkAccount,
                               @NonNull Account chargeAccount,
                               ResultCallback<NfcTagRecord> callback) {
        retrofit
                .create(AccountApi.class)
                .addVirtualCard(new RequestAddVirtualCard(cardNumber, fare.getId(), linkAccount.getId(), chargeAccount))
                .enqueue(new ApiCallback<NfcTagRecord>(callback));
    }

    /**
     * The body constructor takes login before code, the reverse of this method's parameter order.
     */
    public void payQrMpesa(long amount,
                           String code,
                           String login,
                           double lat,
                           double lng,
                           ResultCallback<PaymentForm> callback) {
        retrofit
                .create(PaymentApi.class)
                .payQrMpesa(new RequestQrPayMpesa(amount, login, code, lat, lng))
                .enqueue(new ApiCallback<PaymentForm>(callback));
    }

    /**
     * payQrTicket, payQrTicketFromAccount and payQrDevice all post to api/v2/qr/pay and differ
     * only in the RequestQrTicket factory that builds the body. This one sends the tag, the
     * scanned code and the position, and the boxed amount may be null.
     */
    public void payQrTicket(long tagId,
                            Long amount,
                            @NonNull String qrContent,
                            double lat,
                            double lng,
                            ResultCallback<EventsResponse> callback) {
        retrofit
                .create(PaymentApi.class)
                .payQrTicket(RequestQrTicket.forCode(tagId, amount, qrContent, lat, lng))
                .enqueue(new ApiCallback<EventsResponse>(callback));
    }

    /**
     * Builds the body with the forMpesaFromAccount factory from an account id, an amount and the
     * scanned code, with no tag or position.
     */
    public void payQrTicketFromAccount(long accountId,
                                       long amount,
                                       @NonNull String qrContent,
                                       ResultCallback<EventsResponse> callback) {
        retrofit
                .create(PaymentApi.class)
                .payQrTicket(RequestQrTicket.forMpesaFromAccount(accountId, amount, qrContent))
                .enqueue(new ApiCallback<EventsResponse>(callback));
    }

    /**
     * Builds the body from an account and a terminal id instead of scanned content, through the
     * same shared QR endpoint.
     */
    public void payQrDevice(
            long accountId,
            long amount,
            @NonNull String terminalId,
            ResultCallback<EventsResponse> callback) {
        retrofit
                .create(PaymentApi.class)
                .payQrTicket(RequestQrTicket.forDevice(accountId, amount, terminalId))
                .enqueue(new ApiCallback<EventsResponse>(callback));
    }

    /**
     * Posts the tag content hash wrapped in a TagKeyRequest to a "/payments/"-free path, so body
     * logging applies here when enabled.
     */
    public void fetchExternalBalance(@NonNull String tagContentHash,
                                     @NonNull ResultCallback<ResponseExternalBalance> callback) {
        retrofit
                .create(PaymentApi.class)
                .fetchExtBalance(new TagKeyRequest(tagContentHash))
                .enqueue(new ApiCallback<ResponseExternalBalance>(callback));
    }

    /**
     * Always requests page 0 with includeToken true, covering the year before now.
     */
    private void fetchEventsLegacy(
            @Nullable String status,
            @Nullable List<String> action,
            @Nullable List<Long> idtagIds,
            final int pageSize,
            ResultCallback<PagedResponse<TicketRecord, EventResource>> callback
    ) {
        // 365L * 24 * 60 * 60 * 1000 = 31,536,000,000 ms. The long literal is needed because the
        // same product in int arithmetic would overflow past 2,147,483,647.
        long mills = new Date().getTime() - 365L * 24 * 60 * 60 * 1000;
        String dateFrom = FormatHelper.formatIso(new Date(mills));
        String dateTo = FormatHelper.formatIso(new Date());

        retrofit
                .create(AccountApi.class)
                .fetchEvents(status, action, idtagIds, 0, true, dateFrom, dateTo, pageSize)
                .enqueue(new ApiCallback<PagedResponse<TicketRecord, EventResource>>(callback));
    }

    /**
     * The v3 endpoint names its date bounds eventDateAfter and eventDateBefore, its page size
     * "size", and receives groupBy as "select".
     */
    private void fetchEventsV3(
            @Nullable String status,
            @Nullable List<String> action,
            @Nullable List<Long> idtagIds,
            @Nullable String groupBy,
            final int pageSize,
            ResultCallback<PagedResponse<TicketRecord, EventResource>> callback
    ) {
        // Reading the clock once gives both bounds the same base instant.
        long currentMillis = new Date().getTime();

        String dateFrom = FormatHelper.formatIso(new Date(currentMillis - 365L * 24 * 60 * 60 * 1000));
        // The upper bound is now plus 86,400,000 ms, so the range reaches one day past the current
        // time; the lower bound goes back 365 days as in the legacy call.
        String dateTo = FormatHelper.formatIso(new Date(currentMillis + 24L * 60 * 60 * 1000)); //tomorrow

        retrofit
                .create(AccountApi.class)
                .fetchEventsV3(
                        status,
                        action,
                        idtagIds,
                        groupBy,
                        0,
                        dateFrom,
                        dateTo,
                        true,
                        pageSize
                )
                .enqueue(new ApiCallback<PagedResponse<TicketRecord, EventResource>>(callback));
    }

    public void fetchEvents(
            @Nullable String status,
            @Nullable List<String> action,
            @Nullable List<Long> idtagIds,
            final int pageSize,
            ResultCallback<PagedResponse<TicketRecord, EventResource>> callback
    ) {
        // The flag is read on every call, so changing the config switches the endpoint without
        // rebuilding the client. The v3 branch always groups by "idtagId", and both branches hand
        // the callback the same PagedResponse type.
        if (sessionHolder.isUseNewEventsApi()) {
            fetchEventsV3(status, action, idtagIds, "idtagId", pageSize, callback);
        } else {
            fetchEventsLegacy(status, action, idtagIds, pageSize, callback);
        }
    }

    /**
     * orderNumber takes priority when both numbers are given. When both are null or empty, no
     * request is made and the callback is never called. prevStatus is sent as actionType.
     */
    public void fetchEventStatus(@Nullable String orderNumber, @Nullable String extOrderNumber, @Nullable String action, @Nullable Integer prevStatus, ResultCallback<TicketRecord> callback) {
        retrofit2.Call<TicketRecord> eventCall = null;
        if (!TextUtils.isEmpty(orderNumber)) {
            // The interface takes extOrderNumber first and orderNumber second, so this branch
            // passes null in the first slot.
            eventCall = retrofit
                    .create(AccountApi.class)
                    .fetchEventStatus(null, orderNumber, action, prevStatus);

        } else if (!TextUtils.isEmpty(extOrderNumber)) {
            eventCall = retrofit
                    .create(AccountApi.class)
                    .fetchEventStatus(extOrderNumber, null, action, prevStatus);
        }

        if (eventCall != null) {
            eventCall.enqueue(new ApiCallback<TicketRecord>(callback));
        }
    }

    public void fetchEventById(long eventId, ResultCallback<TicketRecord> callback) {
        retrofit.create(AccountApi.class)
                .fetchEventById(eventId)
                .enqueue(new ApiCallback<TicketRecord>(callback));
    }

    /**
     * RawBodyCallback hands over the raw bytes instead of a Gson-parsed object. The locale
     * parameter is sent as localeString and does not read the client's locale field.
     */
    public void downloadReceipt(long eventId, String locale, ResultCallback<byte[]> callback) {
        retrofit.create(PaymentApi.class)
                .downloadReceipt(eventId, locale)
                .enqueue(new RawBodyCallback(callback));
    }

    public void downloadReceiptById(long eventId, ResultCallback<byte[]> callback) {
        retrofit.create(PaymentApi.class)
                .downloadReceiptById(eventId)
                .enqueue(new RawBodyCallback(callback));
    }

    /**
     * Returns the enqueued Call so the caller can cancel it. transfers is always sent, as true or
     * false.
     */
    public retrofit2.Call<List<SearchResultMoja>> searchTrips(String from, String to, String departureDate, boolean transferEnabled, String tagFormCode, @NonNull ResultCallback<List<SearchResultMoja>> callback) {
        retrofit2.Call<List<SearchResultMoja>> searchCall = retrofit
                .create(TicketApi.class)
                .searchTrips(from, to, departureDate, transferEnabled, tagFormCode);

        searchCall.enqueue(new ApiCallback<List<SearchResultMoja>>(callback));
        return searchCall;
    }

    public void fetchEventsByLink(String url, ResultCallback<Response_Registration> callback) {
        retrofit
                .create(EventApi.class)
                .fetchEventsByUrl(url)
                .enqueue(new ApiCallback<Response_Registration>(callback));
    }

    /**
     * Evict current instance of ApiClient
     */
    public synchronized void clearInstance() {
        // The next getInstance builds a new client and reads all settings again. Calls already
        // enqueued on the old client still finish through it, and code that kept a reference to it
        // keeps using it.
        instance = null;
    }

    public void chargeMpesaAmount(long amount, final ResultCallback<ResponseCommissionMpesa> callback) {
        retrofit
                .create(PaymentApi.class)
                .chargeMpesa(new RequestCommissionMpesa(amount))
                .enqueue(new ApiCallback<ResponseCommissionMpesa>(callback));
    }

    /**
     * Posts to the same v3 register path as registerAtmWithdrawal, with a TransferRequest body and
     * a ResponseWithdrawRegister reply.
     */
    public void registerWithdrawal(long amount, @Nullable String payee, final ResultCallback<ResponseWithdrawRegister> callback) {
        retrofit.create(PaymentApi.class)
                .registerWithdrawal(new TransferRequest(amount, payee))
                .enqueue(new ApiCallback<ResponseWithdrawRegister>(callback));
    }

    /**
     * Same path as registerWithdrawal but a different body class and response type; Gson parses
     * the reply into whichever type the interface method declares.
     */
    public void registerAtmWithdrawal(long amount, @Nullable String payee, final ResultCallback<ResponseWithdrawAtmRegister> callback) {
        retrofit.create(PaymentApi.class)
                .registerAtmWithdrawal(new RequestWithdrawAtmRegister(amount, payee))
                .enqueue(new ApiCallback<ResponseWithdrawAtmRegister>(callback));
    }


    /**
     * Builds the complete request from the whole register response, so registerWithdrawal must
     * succeed first. The path starts with "/" and resolves from the host root.
     */
    public void completeWithdrawal(@NonNull final ResponseWithdrawRegister responseWithdrawRegister, final ResultCallback<ResponseWithdrawComplete> callback) {
        retrofit.create(PaymentApi.class)
                .completeWithdrawal(new RequestWithdrawComplete(responseWithdrawRegister))
                .enqueue(new ApiCallback<ResponseWithdrawComplete>(callback));
    }

    /**
     * First step of a transfer between two accounts; completeTransfer then sends a two-factor code
     * together with an order number.
     */
    public void startTransfer(long amount, long hostAccountId, long targetAccountId, final ResultCallback<ResponseTransferStart> callback) {
        retrofit.create(AccountApi.class)
                .startTransfer(new RequestTransferStart(amount, hostAccountId, targetAccountId))
                .enqueue(new ApiCallback<ResponseTransferStart>(callback));
    }

    public void completeTransfer(String twoFactorCode, String orderNumber, final ResultCallback<ResponseTransferComplete> callback) {
        retrofit.create(AccountApi.class)
                .completeTransfer(new RequestTransferComplete(twoFactorCode, orderNumber))
                .enqueue(new ApiCallback<ResponseTransferComplete>(callback));
    }

    public void withdrawYemen(long amount, @NonNull String phone, final ResultCallback<ResponseWithdrawYemen> callback) {
        retrofit.create(PaymentApi.class)
                .withdrawYemen(new RequestWithdrawYemen(amount, phone))
                .enqueue(new ApiCallback<ResponseWithdrawYemen>(callback));
    }

    /**
     * Posts an empty JSON object as the body, which is why a dedicated empty request class is used
     * rather than no body.
     */
    public void checkRegistration(ResultCallback<Response_Registration> callback) {
        retrofit.create(EventApi.class)
                .checkRegistration(new Request_EmptyJson())
                .enqueue(new ApiCallback<Response_Registration>(callback));
    }

    public void confirmRegistration(String partnerReferenceNo, String otpCode, ResultCallback<Response_Registration> callback) {
        retrofit.create(EventApi.class)
                .confirmRegistration(new Request_ConfirmOtp(partnerReferenceNo, otpCode))
                .enqueue(new ApiCallback<Response_Registration>(callback));
    }

    /**
     * Several methods post to api/v2/payments/3ds/check, each with its own body class and response
     * type. Gson serializes whatever fields that class has.
     */
    public void checkPayment(@NonNull final PaymentRequest request, final ResultCallback<PaymentForm> callback) {
        retrofit.create(PaymentApi.class)
                .checkPayment(request)
                .enqueue(new ApiCallback<PaymentForm>(callback));
    }

    public void checkMpesa3ds(long amount, String login, long tagId, ResultCallback<PaymentForm> callback) {
        retrofit.create(PaymentApi.class)
                .checkMpesa3ds(new Request3DsMpesa(amount, login, tagId))
                .enqueue(new ApiCallback<PaymentForm>(callback));
    }

    /**
     * The amount is in cents, and the response is Void, so success gives null data.
     */
    public void checkPayment3ds(long amountCents, @NonNull String username, long tagId, ResultCallback<Void> callback) {
        retrofit.create(PaymentApi.class)
                .checkPayment3ds(new RequestTopupYemenTag(amountCents, username, tagId))
                .enqueue(new ApiCallback<Void>(callback));
    }

    /**
     * Posts the tag content hash to the acl reauth endpoint.
     */
    public void withdrawDisable(String idTagContentHash, ResultCallback<Void> callback) {
        retrofit.create(PaymentApi.class)
                .reauthorizeAcl(new KeyHashRequest(idTagContentHash))
                .enqueue(new ApiCallback<Void>(callback));
    }

    public void topupMoja(long tagId, int amount, @NonNull String amountCurrency, @NonNull String pan, @NonNull final ResultCallback<MojaTopupResponse> callback) {
        retrofit.create(PaymentApi.class)
                .topupMoja(new MojaTopupRequest(tagId, amount, amountCurrency, pan))
                .enqueue(new ApiCallback<MojaTopupResponse>(callback));
    }

    /**
     * The fourth PurchaseRequest argument is always null here.
     */
    public void purchaseTickets(long accountId, long tagId, Fare fare, @NonNull final ResultCallback<FareTicket> callback) {
        retrofit.create(PaymentApi.class)
                .purchaseTickets(new PurchaseRequest(fare, tagId, accountId, null))
                .enqueue(new ApiCallback<FareTicket>(callback));
    }


    /**
     * Returns the enqueued Call so the caller can cancel it. It goes through VictoriaApi to the
     * shared 3ds check path.
     */
    public retrofit2.Call<PaymentForm> topupVictoria(long tagId, double amount, @NonNull final ResultCallback<PaymentForm> callback) {
        final retrofit2.Call<PaymentForm> callCache = retrofit.create(VictoriaApi.class)
                .checkVictoriaPayment(new RequestTopupVictoria(tagId, amount));

        callCache.enqueue(new ApiCallback<PaymentForm>(callback));
        return callCache;
    }


    public void checkHyperPay(String shopperResultUrl, long hyperPayAmount, long accountId, long idTagId, final ResultCallback<PaymentForm> callback) {
        retrofit.create(PaymentApi.class)
                .checkHyperPay(new Request3DsHyperPayCheck(shopperResultUrl, hyperPayAmount, accountId, idTagId))
                .enqueue(new ApiCallback<PaymentForm>(callback));
    }

    /**
     * The order number is sent as a query parameter on a POST with no body.
     */
    public void confirmHyperPay(String hyperPayOrderNumber, final ResultCallback<Response3DsHyperPayConfirm> callback) {
        retrofit.create(PaymentApi.class)
                .confirmHyperPay(hyperPayOrderNumber)
                .enqueue(new ApiCallback<Response3DsHyperPayConfirm>(callback));
    }

    public void topupYemenAccount(long amount, @NonNull String phone, long accountId, final ResultCallback<Void> callback) {
        retrofit.create(PaymentApi.class)
                .topupYemenAccount(new RequestTopupYemenAccount(amount, phone, accountId))
                .enqueue(new ApiCallback<Void>(callback));
    }

    /**
     * Both directions send the same body: blocking posts to api/v2/acl and unblocking to
     * api/v2/acl/delete.
     */
    public void setTagBlocked(String tagContentHash, boolean block, @Nullable String displayedHash, ResultCallback<Void> callback) {
        final retrofit2.Call<Void> control;
        if (block) {
            control = retrofit.create(PaymentApi.class)
                    .blockTag(new RequestTagBlocking(tagContentHash, displayedHash));

        } else {
            control = retrofit.create(PaymentApi.class)
                    .unblockTag(new RequestTagBlocking(tagContentHash, displayedHash));
        }

        control.enqueue(new ApiCallback<Void>(callback));
    }

    /**
     * Uses the shared 3ds check path with its own body and response classes.
     */
    public void startPurchaseFare(long tagId, long fareId, ResultCallback<Response_PurchaseFareStart> callback) {
        retrofit.create(EventApi.class)
                .startPurchaseFare(new Request_PurchaseFareStart(tagId, fareId))
                .enqueue(new ApiCallback<Response_PurchaseFareStart>(callback));
    }

    /**
     * Uses the shared 3ds confirm path, with the order number in the body rather than in the query
     * as confirmHyperPay sends it.
     */
    public void confirmPurchaseFare(@NonNull String orderNumber, ResultCallback<Response_PurchaseFareConfirm> callback) {
        retrofit.create(EventApi.class)
                .confirmPurchaseFare(new Request_PurchaseFareConfirm(orderNumber))
                .enqueue(new ApiCallback<Response_PurchaseFareConfirm>(callback));
    }

    /**
     * The token is passed in explicitly, and the Bearer prefix is added here. Both outcomes are
     * ignored, so the caller never learns whether the logout request succeeded.
     */
    public void logout(String token) {
        retrofit.create(AccountApi.class)
                .logout(BEARER_PREFIX + token)
                .enqueue(new retrofit2.Callback<Void>() {
                    @Override
                    public void onFailure(@NonNull retrofit2.Call<Void> call, @NonNull Throwable t) {
                    }

                    @Override
                    public void onResponse(@NonNull retrofit2.Call<Void> call, @NonNull retrofit2.Response<Void> response) {
                    }
                });
    }

    /**
     * The base URL without the https scheme prefix, the same value sent as the Host header.
     */
    public String getHost() {
        return host;
    }

    /**
     * The fully qualified parameter type is the same class as the imported TicketPurchaseRequest.
     */
    public void checkTicketPurchase(com.garratro.billet.commonlib.data.rest.TicketPurchaseRequest request, final ResultCallback<PaymentForm> callback) {
        retrofit.create(PaymentApi.class)
                .checkTicketPurchase(request)
                .enqueue(new ApiCallback<PaymentForm>(callback));
    }

    /**
     * ApiCallback and RawBodyCallback pass data with a null error on a 2xx reply, and null data
     * with an error otherwise. On success the data itself may still be null, as for Void
     * responses.
     */
    public interface ResultCallback<T> {
        void onResult(@Nullable T data, @Nullable RequestException error);
    }

    /** ResultCallback under the name the event screens give it. */
    public interface Callback<T> extends ResultCallback<T> {
    }

    //Victoria calls
    private interface VictoriaApi {
        /**
         * The same path also serves HyperPay confirmation in PaymentApi and fare confirmation in
         * EventApi, each with a different body or query.
         */
        @POST("api/v2/payments/3ds/confirm")
        retrofit2.Call<PaymentForm> confirmPayment3ds(@Body PaymentRequest request);

        @POST("api/v2/payments/3ds/check")
        retrofit2.Call<PaymentForm> checkVictoriaPayment(@Body RequestTopupVictoria request);
    }


    //payment calls
    private interface PaymentApi {
        @POST("api/v2/accounts/ext/balance")
        retrofit2.Call<ResponseExternalBalance> fetchExtBalance(@Body TagKeyRequest request);

        @POST("api/v2/qr/pay")
        retrofit2.Call<PaymentForm> payQrMpesa(@Body RequestQrPayMpesa request);

        @GET("api/v2/receipt/download")
        retrofit2.Call<ResponseBody> downloadReceipt(@Query("eventId") long eventId, @Query("localeString") String locale);

        @GET("api/v2/receipt")
        retrofit2.Call<ResponseBody> downloadReceiptById(@Query("eventId") long eventId);

        @POST("api/v2/kenya/charge")
        retrofit2.Call<ResponseCommissionMpesa> chargeMpesa(@Body RequestCommissionMpesa request);

        /**
         * Shares its path with registerAtmWithdrawal; the two differ only in body and response
         * type.
         */
        @POST("api/v3/withdrawals/register")
        retrofit2.Call<ResponseWithdrawRegister> registerWithdrawal(@Body TransferRequest register);

        @POST("api/v3/withdrawals/register")
        retrofit2.Call<ResponseWithdrawAtmRegister> registerAtmWithdrawal(@Body RequestWithdrawAtmRegister register);

        /**
         * The leading slash makes this resolve from the host root.
         */
        @POST("/api/v3/withdrawals/complete")
        retrofit2.Call<ResponseWithdrawComplete> completeWithdrawal(@Body RequestWithdrawComplete request);

        @POST("api/v2/payments/3ds/check")
        retrofit2.Call<Void> topupYemenAccount(@Body RequestTopupYemenAccount request);

        @POST("api/v2/tickets")
        retrofit2.Call<FareTicket> purchaseTickets(@Body PurchaseRequest request);

        @POST("api/v2/payments/3ds/check")
        retrofit2.Call<PaymentForm> checkMpesa3ds(@Body Request3DsMpesa request);

        @POST("api/v2/payments/3ds/check")
        retrofit2.Call<Void> checkPayment3ds(@Body RequestTopupYemenTag request);

        @POST("api/v2/payments/3ds/check")
        retrofit2.Call<MojaTopupResponse> topupMoja(@Body MojaTopupRequest request);

        @POST("api/v2/acl/reauth")
        retrofit2.Call<Void> reauthorizeAcl(@Body KeyHashRequest request);

        @POST("api/v3/payments/register")
        retrofit2.Call<Response3DsRegister> registerPayment3ds(@Body Request3DsRegister request);

        @POST("api/v3/payments/complete")
        retrofit2.Call<Response3DsComplete> complete3ds(@Body Request3DsComplete request);

        @POST("api/v2/payments/3ds/check")
        retrofit2.Call<PaymentForm> checkHyperPay(@Body Request3DsHyperPayCheck shopperResultUrl);

        /**
         * No body: the order number goes in the query string.
         */
        @POST("api/v2/payments/3ds/confirm")
        retrofit2.Call<Response3DsHyperPayConfirm> confirmHyperPay(@Query("ordernumber") String orderNumber);

        @POST("api/v2/qr/pay")
        retrofit2.Call<EventsResponse> payQrTicket(@Body RequestQrTicket request);

        @POST("api/v2/acl")
        retrofit2.Call<Void> addTagToWhitelist(@Body RequestAddTagToAclWhite request);

        @POST("api/v2/accounts/withdrawal")
        retrofit2.Call<ResponseWithdrawYemen> withdrawYemen(@Body RequestWithdrawYemen request);

        @POST("api/v2/payments/3ds/check")
        retrofit2.Call<PaymentForm> checkPayment(@Body PaymentRequest request);

        @POST("api/v2/payments/3ds/check")
        retrofit2.Call<PaymentForm> checkTicketPurchase(@Body TicketPurchaseRequest request);

        /**
         * Same body class as blockTag; only the path differs.
         */
        @POST("api/v2/acl/delete")
        retrofit2.Call<Void> unblockTag(@Body RequestTagBlocking request);

        @POST("api/v2/acl")
        retrofit2.Call<Void> blockTag(@Body RequestTagBlocking request);
    }

    //accounts/events calls
    private interface AccountApi {
        @POST("api/v2/accounts")
        retrofit2.Call<AccountDto> createAccount(@Body AccountDto accountDto);

        @POST("api/v2/idtags")
        retrofit2.Call<NfcTagRecord> addVirtualCard(@Body RequestAddVirtualCard virtualCard);

        @GET("api/v2/accounts")
        retrofit2.Call<List<AccountDto>> fetchAccounts();

        /**
         * Each element of a list parameter becomes its own repeated query key; a null list or
         * status is left out of the query.
         */
        @GET("api/v2/uevents")
        retrofit2.Call<PagedResponse<TicketRecord, EventResource>> fetchEvents(@Query("status") @Nullable String status, @Query("action") @Nullable List<String> actions, @Query("idtagId") @Nullable List<Long> idtagIds, @Query("page") int page, @Query("includeToken") boolean includeToken, @Query("date_from") String dateFrom, @Query("date_to") String dateTo, @Query("page_size") int pageSize);

        /**
         * includeToken is a boxed Boolean, so a null would drop it from the query; fetchEventsV3
         * always passes true.
         */
        @GET("api/v3/events")
        retrofit2.Call<PagedResponse<TicketRecord, EventResource>> fetchEventsV3(@Query("status") @Nullable String status, @Query("action") @Nullable List<String> actions, @Query("idtagId") @Nullable List<Long> idtagIds, @Query("select") @Nullable String groupBy, @Query("page") int page, @Query("eventDateAfter") String dateFrom, @Query("eventDateBefore") String dateTo, @Query("includeToken") Boolean includeToken, @Query("size") int pageSize);

        @GET("api/v2/uevents/status")
        retrofit2.Call<TicketRecord> fetchEventStatus(@Query("extOrderNumber") String extOrderNumber, @Query("orderNumber") String orderNumber, @Query("action") String action, @Query("actionType") Integer actionType);

        @GET("api/v2/uevents/{id}")
        retrofit2.Call<TicketRecord> fetchEventById(@Path("id") long id);

        @GET("api/v2/saptco/balance")
        retrofit2.Call<ResponseTagBalance> fetchTagBalance(@Query("alias") String alias);

        @GET("api/v2/fares")
        retrofit2.Call<List<FareWrapper>> fetchFares(@Query("terminalId") String terminalId, @Query("code") String code);

        @GET("api/v2/user")
        retrofit2.Call<UserProfile> fetchUserProfile();

        @POST("api/v2/user/edit")
        retrofit2.Call<Void> editUserProfile(@Body UserProfile userProfile);

        @POST("api/v2/accounts/transfer")
        retrofit2.Call<ResponseTransferStart> startTransfer(@Body RequestTransferStart request);

        @POST("api/v2/accounts/transfer/complete")
        retrofit2.Call<ResponseTransferComplete> completeTransfer(@Body RequestTransferComplete request);

        @POST("logout")
        retrofit2.Call<Void> logout(@Header(AUTH_HEADER) String authToken);
    }


    /**
     * Used only by fetchActivePersons, and only when the current profile is a student.
     */
    private interface PersonsApi {
        @GET("api/v2/persons/all")
        retrofit2.Call<ContentPage<PersonDskDataDto>> fetchActivePersons();
    }

    /**
     * Mixes external event and registration endpoints with fare purchase calls on the shared 3ds
     * check and confirm paths.
     */
    private interface EventApi {
        @GET("api/v2/ext/events")
        retrofit2.Call<Response_Events> fetchExtEvents(@Query("page") int page, @Query("page_size") int pageSize, @Query("date_from") String dateFrom, @Query("date_to") String dateTo);

        @POST("api/v2/ext/user/registration/confirm")
        retrofit2.Call<Response_Registration> confirmRegistration(@Body Request_ConfirmOtp request);

        @POST("api/v2/ext/user/registration/check")
        retrofit2.Call<Response_Registration> checkRegistration(@Body Request_EmptyJson request);

        @POST("api/v2/payments/3ds/check")
        retrofit2.Call<Response_PurchaseFareStart> startPurchaseFare(@Body Request_PurchaseFareStart request);

        @POST("api/v2/payments/3ds/confirm")
        retrofit2.Call<Response_PurchaseFareConfirm> confirmPurchaseFare(@Body Request_PurchaseFareConfirm request);

        @GET
        retrofit2.Call<Response_Registration> fetchEventsByUrl(@Url String link);

    }

    //contact actions calls
    private interface ContactApi {
        @POST("api/v2/users/sendContactUsEmail")
        retrofit2.Call<Void> sendContactUsEmail(@Query("project") @Nullable String project, @Query("locale") @Nullable String language, @Body @NonNull FeedbackRequest requestBody);

        @POST("api/v2/user/changeContactDetailsCode/send")
        retrofit2.Call<Void> sendContactDetailsCode(@Body NotificationRequest request);

        @GET("api/v2/user/remove/code")
        retrofit2.Call<Void> removeContactCode(@Query("notificationType") @Nullable String notificationType);

        /**
         * A POST whose only input is the code query parameter.
         */
        @POST("api/v2/user/delete")
        retrofit2.Call<Void> deleteUserByCode(@Query("code") String code);
    }

    //tickets and persons calls
    private interface TicketApi {
        @GET("api/v2/tickets/search")
        retrofit2.Call<List<SearchResultMoja>> searchTrips(@Query("from") String from, @Query("to") String to, @Query("departureDate") String departureDate, @Query("transfers") boolean transferEnabled, @Query("fareKind") String tagFormCode);

        /**
         * The leading slash makes this resolve from the host root, as does lock_ticket.
         */
        @POST("/api/v2/tickets/buy_ticket_ext")
        retrofit2.Call<List<TicketsConfirmResponseMoja>> buyExternalTickets(@Body PayTicketRequestMojaDebug lockTicketRequestMoja);

        @POST("/api/v2/tickets/lock_ticket")
        retrofit2.Call<List<LockedTicketResultMoja>> lockTickets(@Body LockTicketRequestMoja lockTicketRequestMoja);

        @GET("api/v2/serviceTripPoints/stations")
        retrofit2.Call<List<StationDto>> fetchStations(@Query("type") int serviceIndex, @Query("project") String project, @Query("usedInTrips") @Nullable Boolean usedInTrip);

        /**
         * The merchant comes in as a header rather than in the body.
         */
        @POST("api/v3/authorizations/do")
        retrofit2.Call<PaymentResultMoja> authorizePayment(@Body PaymentRequestMoja paymentRequestMoja, @Header("merchant_login") String merchant);

        /**
         * encoded = true inserts the id without percent-encoding.
         */
        @POST("api/v2/persons/edit/{id}")
        retrofit2.Call<PersonDto> editPerson(@Path(value = "id", encoded = true) String personId, @Body PersonDto personDto);

        @POST("api/v2/persons")
        retrofit2.Call<PersonDto> createPerson(@Body PersonDto personDto);

        @POST("api/v2/persons/delete/{id}")
        retrofit2.Call<Void> deletePerson(@Path(value = "id", encoded = true) String personId);

        @GET("api/v2/persons")
        retrofit2.Call<ContentPage<PersonDto>> fetchPersons();
    }

    /**
     * Adapts Retrofit's callback to ResultCallback. A null callback is accepted: the request still
     * runs, but its outcome is dropped.
     */
    static class ApiCallback<T>
            implements retrofit2.Callback<T> {

        @Nullable
        private final ResultCallback<T> callback;

        /**
         * Built at the moment a request is enqueued, so this removal clears any cancel mark left
         * over from an earlier request. To affect a request, cancel must be called after it is
         * made.
         */
        ApiCallback(@Nullable ResultCallback<T> callback) {
            this.callback = callback;
            // A new request with this callback is not covered by an earlier cancel.
            cancelledCallbacks.remove(callback);
        }

        @Override
        @MemberAnnotation
        public void onFailure(retrofit2.Call<T> call, Throwable t) {
            if (callback != null) {
                // The mark is checked first and removed, so a failure is reported as canceled and
                // a later request with the same callback is unaffected.
                if (cancelledCallbacks.remove(callback)) {
                    callback.onResult(null, RequestException.canceled());
                    return;
                }
                // Any other throwable becomes a network error carrying its message; Retrofit also
                // reports a failure to convert a response body through onFailure.
                if (call.isCanceled()) {
                    callback.onResult(null, RequestException.canceled());
                } else {
                    callback.onResult(null, RequestException.network(t.getMessage()));
                }
            }
        }

        @Override
        @MemberAnnotation
        public void onResponse(retrofit2.Call<T> call, retrofit2.Response<T> response) {
            // A canceled call gets no callback at all on this path, whereas onFailure reports it
            // as canceled.
            if (call.isCanceled()) {
                return;
            }
            // The same holds for a call whose callback was given to cancel(ResultCallback).
            if (callback != null && cancelledCallbacks.remove(callback)) {
                return;
            }

            if (callback != null) {
                // The body may be null on success, for example for Void responses.
                if (response.isSuccessful()) { //2xx codes
                    callback.onResult(response.body(), null);

                } else {
                    T result = null;

                    RequestException error;

                    // Example: a 403 whose body is {"error":"denied","code":17} has no "message",
                    // so the error falls back to "denied", with server code 17 and the raw body
                    // kept.
                    int httpCode = response.code();

                    // permanent redirects carry the target in the Location header
                    if (httpCode == 308 || httpCode == 301) {
                        // The lookup ignores the header name's case. A missing Location is turned
                        // into an empty string so redirect always gets a target.
                        String targetUrl = response.headers().get("Location");

                        if (targetUrl == null) {
                            targetUrl = "";
                        }

                        error = RequestException.redirect(httpCode, targetUrl);

                    } else {
                        try {
                            String errBody = "";
                            // Reading the error body consumes it, so the text is kept in errBody
                            // for both the audit log and the parser.
                            if (response.errorBody() != null) {
                                errBody = response.errorBody().string();
                            }
                            AuditEvent.log("net", errBody);

                            // An empty or non-JSON body makes JSONObject throw. The catch then
                            // reports server code 0 with the parser's message and no raw body.
                            JSONObject body = new JSONObject(errBody);

                            String errorMessage = body.optString("message");
                            if (TextUtils.isEmpty(errorMessage)) {
                                errorMessage = body.optString("error");
                            }

                            // optInt gives 0 when "code" is missing or not numeric, and optString
                            // gives an empty string when the key is missing.
                            error = RequestException.unexpectedServerResponse(httpCode, body.optInt("code"), errorMessage, errBody);

                        } catch (Exception e) {
                            error = RequestException.unexpectedServerResponse(httpCode, 0, e.getMessage(), null);
                        }
                    }

                    // result is always null on this branch; the caller gets only the error.
                    callback.onResult(result, error);
                }
            }
        }
    }

    /**
     * Delivers receipts as raw bytes. It does not consult cancelledCallbacks, so only a canceled
     * Call changes or suppresses its outcome.
     */
    private static class RawBodyCallback
            implements retrofit2.Callback<ResponseBody> {

        @Nullable
        private final ResultCallback<byte[]> callback;

        /**
         * Private: only ApiClient creates it, for the two receipt downloads.
         */
        private RawBodyCallback(@Nullable ResultCallback<byte[]> cb) {
            callback = cb;
        }

        @Override
        @MemberAnnotation
        public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
            if (callback != null) {
                if (call.isCanceled()) {
                    callback.onResult(null, RequestException.canceled());
                } else {
                    callback.onResult(null, RequestException.network(t.getMessage()));
                }
            }
        }

        @Override
        @MemberAnnotation
        public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
            if (call.isCanceled()) {
                return;
            }

            if (callback != null) {
                if (response.isSuccessful()) { //2xx codes
                    try {
                        final byte[] data;
                        if (response.body() != null) {
                            // Reads the whole body into memory, then closes it.
                            data = response.body().bytes();
                            BilletUtils.closeQuietly(response.body());
                        } else {
                            // Retrofit gives a null body for replies such as 204, and those are
                            // reported as an empty array rather than null.
                            data = new byte[0];
                        }

                        callback.onResult(data, null);
                    } catch (IOException ioe) {
                        // A read that fails partway through is reported as a network error with no
                        // data.
                        callback.onResult(null, RequestException.network(ioe.getMessage()));
                    }

                } else {
                    RequestException error;

                    int httpCode = response.code();

                    // Parses the error the same way as ApiCallback, but writes nothing to the
                    // audit log and has no redirect case, so a 301 or 308 comes through this parse
                    // as well.
                    try {
                        String errBody = "";
                        if (response.errorBody() != null) {
                            errBody = response.errorBody().string();
                        }

                        JSONObject body = new JSONObject(errBody);

                        String errorMessage = body.optString("message");
                        if (TextUtils.isEmpty(errorMessage)) {
                            errorMessage = body.optString("error");
                        }

                        error = RequestException.unexpectedServerResponse(httpCode, body.optInt("code"), errorMessage, errBody);

                    } catch (Exception e) {
                        error = RequestException.unexpectedServerResponse(httpCode, 0, e.getMessage(), null);
                    }

                    callback.onResult(null, error);
                }
            }
        }
    }

    /**
     * Callbacks whose pending request was dropped by cancel. Weak keys: a callback that no request
     * answers any more does not stay alive through this set.
     */
    private static final Set<ResultCallback<?>> cancelledCallbacks =
            Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<ResultCallback<?>, Boolean>()));

    /**
     * Drops the pending request made with this callback: ApiCallback takes the callback out of the
     * set when the request ends, drops a response and reports a failure as canceled.
     */
    public void cancel(ResultCallback<?> callback) {
        // Only records the mark: the HTTP call keeps running and counts against the two-request
        // limit until it ends. If the callback has two pending requests, the first to finish
        // removes the mark and the second is delivered normally. With nothing pending, the mark
        // stays until an ApiCallback is built with that callback, which clears it. Callbacks are
        // matched by equals, which for lambdas is identity.
        cancelledCallbacks.add(callback);
    }
}
