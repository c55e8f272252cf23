package unnamed;

import android.util.Pair;

import com.mobile.nojavanha.base.enums.StateEnum;
import com.mobile.nojavanha.base.models.ServiceResult;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Runs Retrofit calls synchronously, so it must be used from a background thread. Failures never
 * throw: they come back as a null list or an Error result, each with a message.
 */
public class ServiceCaller {

    private static final ServiceCaller instance = new ServiceCaller();

    private ServiceCaller() {
    }

    public static ServiceCaller getInstance() {
        return instance;
    }

    /**
     * Returns (list, message) on Success, and (null, message) on any failure. A Success without
     * data gives an empty list.
     */
    public <T> Pair<List<T>, String> execute(Call<ServiceResult<List<T>>> call) {
        ServiceResult<List<T>> result = executeForResult(call);
        if (result.getState() == StateEnum.Success) {
            List<T> list = result.getData() != null ? result.getData() : new ArrayList<T>();
            return Pair.create(list, result.getMessage());
        }
        List<T> none = null;
        return Pair.create(none, result.getMessage() != null ? result.getMessage() : "Error: " + result.getState());
    }

    /**
     * Returns the response body whatever its state, or a ServiceResult with state Error when the
     * call fails (network error, HTTP error, empty body).
     */
    public <R extends ServiceResult> R executeForResult(Call<R> call) {
        try {
            Response<R> response = call.execute();
            if (!response.isSuccessful()) {
                return error("HTTP " + response.code() + " " + response.message());
            }
            if (response.body() == null) {
                return error("Empty response");
            }
            return response.body();
        } catch (Exception e) {
            return error(e.getMessage() != null ? e.getMessage() : e.toString());
        }
    }

    @SuppressWarnings("unchecked")
    private static <R extends ServiceResult> R error(String message) {
        return (R) new ServiceResult(StateEnum.Error, message);
    }
}
