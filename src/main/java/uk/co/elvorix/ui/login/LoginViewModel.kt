/*
 * Hilt view model for sign-in and password reset. Each call sets isLoading, checks its input,
 * delegates to AuthManager, turns any thrown exception into AppErrorResult, and clears isLoading
 * before returning. After a successful login, it also registers the device for push and fetches
 * the training plan. loginError is exposed but never set here.
 */
package uk.co.elvorix.ui.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import uk.co.elvorix.managers.AppErrorResult
import uk.co.elvorix.managers.BaseResult
import uk.co.elvorix.managers.SuccessResult
import uk.co.elvorix.managers.auth.AuthManager
import uk.co.elvorix.managers.content.TrainingManager
import uk.co.elvorix.managers.fcm.FcmPushManager

@HiltViewModel
class LoginViewModel @Inject constructor(private val authManager: AuthManager, private val trainingManager: TrainingManager, private val pushManager: FcmPushManager) : ViewModel() {

    /**
     * Both fields are optional and default to null.
     */
    class InputError(val field: String? = null, val message: String? = null)


    val isLoading = MutableLiveData(false)
    val loginError = MutableLiveData<InputError?>(null)

    suspend fun login(email: String?, password: String?): BaseResult = coroutineScope {
        val result = runCatching {
            // MutableLiveData.value may only be set on the main thread, so these functions must
            // run there.
            isLoading.value = true
            if (email.isNullOrBlank() || password.isNullOrBlank()) {
                // return@runCatching leaves only the lambda, so isLoading is still cleared below.
                return@runCatching AppErrorResult()
            }

            (authManager.login(email, password).also {
                // An exception from push registration or the training fetch turns the whole result
                // into AppErrorResult.
                if (it is SuccessResult) {
                    pushManager.registerDevice(null)
                    trainingManager.fetchTrainingPlan()
                }
            })

        }.getOrElse {
            AppErrorResult()
        }


        isLoading.value = false
        result
    }

    suspend fun onForgotPasswordConfirm(email: String?): BaseResult = coroutineScope {
        val result = runCatching {
            isLoading.value = true
            if (email.isNullOrBlank()) {
                // Null or blank e-mail fails without contacting the auth manager.
                return@runCatching AppErrorResult()
            }

            (authManager.resetPassword(email))
        }.getOrElse {
            AppErrorResult()
        }


        isLoading.value = false
        result
    }
}
