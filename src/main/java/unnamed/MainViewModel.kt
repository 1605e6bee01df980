/*
 * Holds screen state as observable LiveData holders that survive configuration changes, with no
 * logic of its own; each holder starts with no value set, so readers must handle null.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.gardavan.infogis.data.ContractData
import com.gardavan.infogis.data.PayData
import com.gardavan.infogis.data.SignatureData
import com.gardavan.infogis.data.TariffData

class MainViewModel : ViewModel() {
    val token = MutableLiveData<String?>()
    val signature = MutableLiveData<SignatureData?>()
    /**
     * Null is allowed here as well as a message string.
     */
    val error = MutableLiveData<String?>()
    val newTariff = MutableLiveData<TariffData?>()
    val lastRefresh = MutableLiveData<Long?>()
    val contract = MutableLiveData<ContractData?>()

    val email = MutableLiveData<String?>()
    val readyPayData = MutableLiveData<PayData?>()
}
