package bpc.billet.transport.bpclibrary.nfclibrary;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Доступ к настройкам эмулируемой карты
 */
public interface PaymentSettings {
	/**
	 * Проверить, разрешена ли работа эмуляции карты
	 * @return true если - разрешена
	 */
	boolean isServiceAllowed();

	/**
	 * Установить флаг "Эмуляция карты разрешена" в настройках
	 * @param serviceAllowed устанавливаемый признак, true если - разрешена
	 */
	void setServiceAllowed(boolean serviceAllowed);

	/**
	 * Проверить, разрешено ли журналирование работы
	 * @return true если разрешено, иначе false
	 */
	boolean isLoggingEnabled();

	/**
	 * Установить признак журналирования
	 * @param loggingEnabled true для установки признака журналирования, иначе false
	 */
	void setLoggingEnabled(boolean loggingEnabled);

	/**
	 * Получить исходные данные для процедуры обмена APDU
	 * @return строка с данными эмулируемой карты
	 */
	@NonNull
	String getPaymentData();

	/**
	 * Получить все исходные данные для процедуры обмена APDU в необработанном виде
	 */
	String getRawData();

	/**
	 * Записать строковое значение в настройки
	 */
	PaymentSettings setReceiverComponent(String receiverPackage, String receiverClass);

	/**
	 * Записать значение токена в файл настроек
	 * @param token токен карты
	 */
	void setToken(@Nullable String token);

	/**
	 * @return Токен карты, взятый из настроек
	 */
	String getToken();
}
