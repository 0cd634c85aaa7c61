package bpc.billet.transport.bpclibrary.nfclibrary;

import android.content.Context;
import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/*
    Этот класс представляет класс HCEService
 */
public final class NfcPaymentService extends HostApduService {
	/*
        HCEService предполагает такую последовательность обмена командами:
        Reader -> SELECT <AID>
        Reader -> SELECT DATA
        Reader -> GET RESPONSE P2=00 (статус)
        Reader -> GET RESPONSE P2!=00 (статус и событие)
    */

	private enum ServiceState {
		SELECT_APP,      // хосттеш ожидает команду SELECT AID
		SELECT_DATA,     // хосттеш ожидает команду SELECT DATA
		GET_RESPONSE,    // хосттеш ожидает команду GET RESPONSE
		WAIT_DEACTIVATION
	}

	private static final String EMPTY_LABEL = ""; // пустой APDU-ответ

	private static final String EMPTY_PAYLOAD = "";

	// команды и ответы в HEX
	private static final String EXPECTED_CLA = "00"; // CLA

	private static final String EXPECTED_P2 = "00"; // P2

	private static final String EMPTY_DATA = "";

	private static final String EMPTY_INFO = ""; // пустой APDU-ответ

	private static final String EMPTY_ARGS = "";

	private static final String EMPTY_TAG = ""; // пустой APDU-ответ

	// статус-слова
	private static final String SW_OK = "9000"; // Успех

	private static final String SW_COMMAND_INCOMPATIBLE = "6981"; // Команда несовместима со структурой файла

	private static final String SW_SECURITY_NOT_SATISFIED = "6982"; // Невыполнено условие безопасности

	// логические константы
	private static final int SELECT_DATA_MIN_LENGTH = 11; // Минимальная длина исходной команды в байтах. При меньшем - отказ

	private static final int GET_RESPONSE_MIN_LENGTH = 4; // Минимальная длина исходной команды в байтах. При меньшем - отказ

	// ответ, если работа сервиса запрещена в настройках
	private static final String SW_SERVICE_NOT_ALLOWED = "9789";

	private PaymentSettings settings;
	private ServiceState state = ServiceState.SELECT_APP; // текущее состояние обслуживания

	private static final long TOKEN_TOLERANCE_MILLIS = 30 * 1000; // запас времени до истечения срока токена: если срок наступает раньше, чем через 30 секунд, токен считается неактуальным

	private byte[] pendingResponse = null; // заранее подготовленный ответ на проверку условий при получении APDU-команды. Используется только в случае проверки условий

	// прочитать настройки и кэшировать флаг журналирования, а далее использовать его
	private Boolean loggingEnabled = null;

	public void sendStatusCode(int statusCode) {
		EventBroadcaster.sendPaymentEvent(this.getApplicationContext(), statusCode, getSettings(this.getApplicationContext()));
		log("code=" + statusCode, "");

	}

	// вызывается системой при деактивации HostApduService
	@Override
	public void onDeactivated(final int reason) {
		final StringBuilder sb = new StringBuilder();
		switch (reason) {
			case DEACTIVATION_LINK_LOSS:
				sb.append(reason).append(" LINK LOSS");
				break;
			case DEACTIVATION_DESELECTED:
				sb.append(reason).append(" OTHER AID SELECTED");
				break;
			default:
				sb.append(reason).append(" UNKNOWN");
				break;
		}
		log("DEACTIVATED: " + sb.toString(), "onDeactivated");

		// после деактивации сервис переключиться в исходное положение
		state = ServiceState.SELECT_APP;
		pendingResponse = null;
		sendStatusCode(19); // код deactivated
	}

	// вызывается reader при наличии поданной команды APDU
	@Override
	public byte[] processCommandApdu(byte[] commandApdu, Bundle extras) {
		log("commandApdu: " + (commandApdu == null ? "null" : HexUtils.bytesToHex(commandApdu)), "processCommandApdu");

		// проверить предварительные условия работы сервиса
		byte[] errResponse = checkPreconditions(commandApdu);
		if (errResponse != null) {
			return errResponse;
		}

		// Завершаем предварительную обработку команды, далее разбираемся с текущей фазой обработки

		// разобрать APDU-команду в объектное представление для дальнейшей обработки и локального журналирования
		ApduCommand apduCommand = parseCommand(commandApdu);
		if (apduCommand == null) {
			// ошибка разбора APDU-команды. Подать код отказа 6981 как отдельное сообщение для обработки терминалом, а в броадкаст - ошибку ERROR
			state = ServiceState.WAIT_DEACTIVATION;
			sendStatusCode(21);
			return makeResponse(SW_COMMAND_INCOMPATIBLE);
		}

		switch (state) {
			case SELECT_APP:
				// при переходе в основное состояние SELECT_APP надо проверять разобранную APDU-команду на CLA и INS
				errResponse = verifyCommand(apduCommand, EXPECTED_CLA, EMPTY_DATA, null);
				pendingResponse = errResponse;
				if (errResponse != null) {
					// ответ и статус ошибки уже сформированы в verifyCommand
					return errResponse;
				}

				// запрошена смена состояния на SELECT DATA. Интерпретировать команду SELECT AID
				return handleSelectAppCommand(apduCommand);
			case SELECT_DATA:
				// при переходе в промежуточное состояние SELECT_DATA надо проверять разобранную APDU-команду на длину, CLA и INS
				errResponse = verifyCommand(apduCommand, EXPECTED_CLA, EMPTY_DATA, SELECT_DATA_MIN_LENGTH);
				pendingResponse = errResponse;
				if (errResponse != null) {
					// ответ и статус ошибки уже сформированы в verifyCommand
					return errResponse;
				}

				return selectDataResponse();
			case GET_RESPONSE:
				errResponse = verifyCommand(apduCommand, EXPECTED_CLA, EMPTY_DATA, GET_RESPONSE_MIN_LENGTH);
				pendingResponse = errResponse;
				if (errResponse != null) {
					// ответ и статус ошибки уже сформированы в verifyCommand
					return errResponse;
				}

				log("GET_RESPONSE P2: " + apduCommand.getP2Hex(), "processCommandApdu");

				if (apduCommand.getP2Hex().equals(EXPECTED_P2)) {
					return processGetResponseP20(apduCommand);
				} else {
					return processGetResponseP21(apduCommand);
				}

			default:
				// в состоянии WAIT_DEACTIVATION команды отклоняются
				log("sent state PAYMENT_FAILED", "processCommandApdu");
				sendStatusCode(21);
				return makeResponse(EMPTY_INFO);
		}
	}

	private PaymentSettings getSettings(@NonNull Context context) {
		if (settings == null) {
			settings = NfcLibrary.getInstance(context);
		}
		return settings;
	}


	/*
	Повторить проверку условий работы сервиса, т.к. некоторые из них могли поменяться.
	 */
	private byte[] checkPreconditions(byte[] commandApdu) {
		// если не пришла команда APDU - эту ошибку оставить без ответа
		if (commandApdu == null) {
			return makeResponse(EMPTY_PAYLOAD);
		}
		final Context context = this.getApplicationContext();
		// если устройство заблокировано - отклонить любую APDU-команду
		if (NfcDeviceUtils.isScreenLocked(context)) {
			log("device screen locked", "beforeCommandProcessing");
			sendStatusCode(23);

			return makeResponse(EMPTY_PAYLOAD);
		}
		// проверить настройку сервиса "сервис разрешен". Если он запрещен - ответить кодом 9789 и команду отклонить
		PaymentSettings settings = getSettings(context);
		if (!settings.isServiceAllowed()) {
			log("service not allowed to work", "beforeCommandProcessing");
			sendStatusCode(21);
			return makeResponse(SW_SERVICE_NOT_ALLOWED);
		}
		// Проверка окончена, условия обслуживания не изменились. Продолжить выполнение команды
		return null;
	}

	/*
	Проверить данные (token) и время. Если поле пустое или формат не распознан, данные считаются актуальными,
	если время в токене наступает раньше, чем через tolerance_millis миллисекунд, данные не актуальны.
	*/
	private boolean isTokenActual(String token) {
		log("token: " + token, "isPaymentTokenActual");
		if (token == null) {
			return true;
		}
		String[] split = token.split(";");
		if (split.length < 2) {
			return true;
		} // неправильный формат данных
		if ("".equals(split[1])) {
			return true;
		} // пустой токен в файле
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
			Date d1 = format.parse(split[1]);
			long tolerance = new Date().getTime() + TOKEN_TOLERANCE_MILLIS;
			// Если д1.время <= (текущее время + tolerance) - вернуть false = данные не актуальны
			return d1 == null || d1.getTime() > tolerance;
		} catch (Exception ignored) {
			return true;
		}
	}

	private void log(String message, String filePrefix) {
		if (loggingEnabled == null) {
			loggingEnabled = getSettings(this.getApplicationContext()).isLoggingEnabled();
		}
		if (loggingEnabled) {
			EventBroadcaster.sendDebugEvent(getApplicationContext(), message, filePrefix);
		}

		// если журналирование включено и в стеке содержатся четыре или более объекта,
		// то вывести в системный журнал сообщение + текущий класс и метод + номер и имя исходного файла
		if (loggingEnabled && Thread.currentThread().getStackTrace().length > 3) {
			StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[3];
			String className = stackTraceElement.getClassName();
			String methodName = stackTraceElement.getMethodName();
			String fileName = stackTraceElement.getFileName();
			int lineNumber = stackTraceElement.getLineNumber();
			Log.d("HCEService",
					className + "->" + methodName + ": " + message + (!TextUtils.isEmpty(fileName) && lineNumber > 0
							? " (" + fileName + ":" + lineNumber + ")"
							: ""));
		}
	}

	// разобрать APDU-команду, при ошибке разбора вернуть null
	private ApduCommand parseCommand(byte[] commandApdu) {
		try {
			ApduCommand apduCommand = ApduCommand.parse(commandApdu);
			log("STATE: " + state.name() + ", RAW CMD: " + apduCommand, "parseApduCmd");
			return apduCommand;
		} catch (Exception e) {
			log("Exception: " + e.getMessage(), "parseApduCmd");
			return null;
		}
	}

	@NonNull
	private byte[] makeResponse(@NonNull String commandString) {
		log("RESPONSE: " + commandString, "makeResponse");
		return HexUtils.hexToBytes(commandString);
	}

	@NonNull
	private byte[] selectDataResponse() {
		PaymentSettings settings = getSettings(this.getApplicationContext());
		// Получить исходные данные для ответа
		String paymentData = settings.getPaymentData();
		if (TextUtils.isEmpty(paymentData)) {
			return makeResponse(EMPTY_TAG);
		}
		// проверить актуальность токена, неактуальный токен не отправлять
		boolean isPaymentTokenActual = isTokenActual(paymentData);
		if (!isPaymentTokenActual) {
			return makeResponse(EMPTY_TAG);
		}

		paymentData = encodeWithLength(paymentData);
		log("DATA: " + paymentData, "getSelectDataCommand");
		// данные успешно получены. Перейти в следующую фазу и отправить данные эмулируемой карты
		state = ServiceState.GET_RESPONSE;
		return makeResponse(paymentData + SW_OK);
	}

	@NonNull
	private String encodeWithLength(String paymentData) {
		paymentData = HexUtils.bytesToHex(Base64.encode(paymentData.getBytes(), Base64.DEFAULT));
		// вставить длину полученных данных в HEX-форме
		String prefix = TlvParser.padLeft(Integer.toHexString(paymentData.length() / 2), 4);
		String s = EMPTY_PAYLOAD;
		s += prefix;
		s += paymentData;
		paymentData = s;
		return paymentData;
	}

	// проверить разобранную APDU-команду на совпадение с разными правилами, если все проверки выполнены - вернуть null
	private byte[] verifyCommand(ApduCommand apduCommand, final String expectedCLA, final String defaultData, @Nullable Integer length) {
		// проверить минимальную длину в байтах
		if (length == null) {
			log("do not check len", "verifyCommand");
		} else if (apduCommand.getDataLength() < length) {
			state = ServiceState.SELECT_APP;
			pendingResponse = null;
			sendStatusCode(21);
			return makeResponse(EMPTY_INFO);
		}
		// проверка CLA
		if (!apduCommand.getClaHex().equals(expectedCLA)) {
			state = ServiceState.SELECT_APP;
			pendingResponse = null;
			sendStatusCode(21);
			return makeResponse(EMPTY_INFO);
		}
		// проверка INS
		log("apduCommand.getHexINS(): " + apduCommand.getInsHex() + ", expectedIns: " + defaultData, "verifyCommand");
		if (!apduCommand.getInsHex().equals(defaultData)) {
			state = ServiceState.SELECT_APP;
			pendingResponse = null;
			sendStatusCode(21);
			return makeResponse(EMPTY_INFO);
		}
		return null;
	}

	private byte[] handleSelectAppCommand(ApduCommand apduCommand) {
		// команда SELECT APP
		if (apduCommand.getClaHex().equals(EXPECTED_CLA) && apduCommand.getInsHex().equals(EMPTY_DATA)) {
			// назначен АИД эмулируемой карты, приступить к выбору данных
			state = ServiceState.SELECT_DATA;
			pendingResponse = null;
			// зарегистировать старт и обнулить начальные условия
			sendStatusCode(20);
			log("sent state PAYMENT_DETECTED", "beforeCommandProcessing");
			return makeResponse(EMPTY_LABEL);
		} else {
			state = ServiceState.WAIT_DEACTIVATION;
			pendingResponse = null;
			sendStatusCode(21);
			return makeResponse(SW_COMMAND_INCOMPATIBLE);
		}
	}

	private byte[] processGetResponseP20(@NonNull ApduCommand apduCommand) {
		// GET RESPONSE P2=00 - запрос на получение STATUS
		byte[] status = null;
		try {
			status = TlvParser.extractValue(apduCommand.getData(), HexUtils.hexToBytes(EMPTY_ARGS));
		} catch (Exception e) {
			log("Get status exception: " + e.getMessage(), "processGetResponseCommandP20");
		}

		if (status == null) {
			state = ServiceState.SELECT_APP;
			sendStatusCode(21);
			log("status == null, sent PAYMENT_FAILED", "processGetResponseCommandP20");
			return makeResponse(SW_COMMAND_INCOMPATIBLE);
		}

		int intStatus;
		try {
			String status_ascii = HexUtils.bytesToHex(status);
			intStatus = Integer.parseInt(status_ascii, 16);
		} catch (NumberFormatException e) {
			state = ServiceState.SELECT_APP;
			sendStatusCode(21);
			log("intStatus parse error: " + e.getMessage() + ", sent PAYMENT_FAILED", "processGetResponseCommandP20");
			return makeResponse(SW_COMMAND_INCOMPATIBLE);
		}
		log("int status: " + intStatus, "processGetResponseCommandP20");
		if (intStatus == 16) {
			// ответ для воссоздания фазы GET_RESPONSE
			state = ServiceState.GET_RESPONSE;
			sendStatusCode(16);
			log("sent state PAYMENT_READ_DATA_OK, response OK_REP", "processGetResponseCommandP20");
			return makeResponse(EMPTY_DATA);
		}

		state = ServiceState.SELECT_APP;
		sendStatusCode(21);
		log("sent state " + intStatus + ", response COMMAND_INCOMPATIBLE_WITH_FILE_STRUCTURE", "processGetResponseCommandP20");
		return makeResponse(SW_COMMAND_INCOMPATIBLE);
	}

	private byte[] processGetResponseP21(ApduCommand apduCommand) {
		// GET RESPONSE P2!=00 - запрос на получение EVENT
		byte[] status = null;
		try {
			status = TlvParser.extractValue(apduCommand.getData(), HexUtils.hexToBytes(EMPTY_ARGS));
		} catch (Exception e) {
			log("Get status exception: " + e.getMessage(), "processGetResponseCommandP21");
		}
		if (status == null) {
			state = ServiceState.SELECT_APP;
			sendStatusCode(21);
			log("status is null, sent PAYMENT_FAILED", "processGetResponseCommandP21");
			return makeResponse(SW_COMMAND_INCOMPATIBLE);
		}
		int intStatus;
		try {
			String statusString = HexUtils.bytesToHex(status);
			intStatus = Integer.parseInt(statusString, 16);
		} catch (Exception e) {
			sendStatusCode(21);
			log("Exception parsing intStatus: " + e.getMessage() + ", sent PAYMENT_FAILED", "processGetResponseCommandP21");
			return makeResponse(SW_COMMAND_INCOMPATIBLE);
		}

		byte[] event = null;
		try {
			event = TlvParser.extractValue(apduCommand.getData(), HexUtils.hexToBytes(EMPTY_ARGS));
		} catch (Exception e) {
			log("Get event exception: " + e.getMessage(), "processGetResponseCommandP21");
		}
		if (event == null) {
			state = ServiceState.SELECT_APP;
			sendStatusCode(21);
			log("event is null, sent PAYMENT_FAILED", "processGetResponseCommandP21");
			return makeResponse(SW_COMMAND_INCOMPATIBLE);
		}

		int intEvent;
		try {
			String eventString = HexUtils.bytesToHex(event);
			intEvent = Integer.parseInt(eventString, 16);
		} catch (Exception e) {
			sendStatusCode(21);
			log("Exception parsing intEvent: " + e.getMessage() + ", sent PAYMENT_FAILED", "processGetResponseCommandP21");
			return makeResponse(SW_COMMAND_INCOMPATIBLE);
		}

		if (intStatus == 0) {
			// ответ для остановки в рабочем положении WAIT DE–ACTIVATION
			state = ServiceState.WAIT_DEACTIVATION;
			// отправить полученный код события в броадкаст
			sendStatusCode(intEvent);
			log("sent event: " + intEvent, "processGetResponseCommandP21");
			return makeResponse(EMPTY_DATA);
		}

		state = ServiceState.WAIT_DEACTIVATION;
		sendStatusCode(21);
		log("sent event PAYMENT_FAILED", "processGetResponseCommandP21");
		return makeResponse(SW_COMMAND_INCOMPATIBLE);
	}
}
