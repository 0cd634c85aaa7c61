package app.api

import app.logging.Logger
import com.garratro.billet.commonlib.data.dto.AuditEvent
import com.garratro.billet.commonlib.utils.BilletUtils

/** The app's [Logger] (ConfigModule): debug log through BilletUtils, records into the audit log. */
class CountryCityMapper : Logger {
    override fun log(message: String) {
        BilletUtils.logNotice(message)
    }

    override fun record(message: String) {
        AuditEvent.log("log", message)
    }
}
