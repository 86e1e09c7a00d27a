/*
 * Sends add-address and update-address requests through MallApi and reports each outcome to one
 * Retrofit callback supplied at construction. Both request methods build a call from the Address
 * fields and queue it with HttpClient. Transport errors go to the callback with their Throwable.
 * HTTP responses pass through dispatchResult, which forwards only a body reporting success. A null
 * address sends nothing, and a null callback drops every result.
 */
package com.dallera.lzh.util;

import com.talrelin.fastandroiddev3.http.HttpClient;
import com.dallera.common.bean.Address;
import com.dallera.common.model.HttpResultModel;
import com.dallera.lzh.net.MallApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressSubmitter {

    /**
     * Fixed at construction and shared by every request this instance sends, so results of
     * concurrent save and update calls arrive at the same listener.
     */
    private Callback<HttpResultModel> callback;

    public AddressSubmitter(Callback<HttpResultModel> callback){
        this.callback = callback;
    }

    // Only responses whose body reports success are forwarded as responses; the rest become failures
    private void dispatchResult(Call<HttpResultModel> call, Response<HttpResultModel> response) {

        if (callback == null) {
            return;
        }
        // Retrofit leaves body() null for non-2xx statuses, so those end here too; listeners must
        // accept a null Throwable on failure.
        if (response == null || response.body() == null) {
            callback.onFailure(call, (Throwable) null);
            return;
        }
        if (response.body().success()) {
            callback.onResponse(call, response);
        } else {
            callback.onFailure(call, (Throwable) null);
        }
    }

    /**
     * Returns without calling the callback when the address is null, so a listener waiting on a
     * result gets nothing in that case.
     */
    public void saveAddress(Address address) {
        if (address == null) {
            return;
        }
        MallApi api = HttpClient.create(MallApi.class);
        // Arguments are passed by position and must follow the parameter order of
        // MallApi.addAddress; no address id is sent because the record is new.
        final Call<HttpResultModel> result = api.addAddress(address.getConsignee(), address.getPhone(), address.getAddress(),
                address.getCountryId(), address.getProvinceId(), address.getCityId(), address.getRegionId(), address.getIsdefault());

        HttpClient.enqueue(new Callback<HttpResultModel>() {
            @Override
            public void onFailure(Call<HttpResultModel> call, Throwable t) {
                // Network failures are passed straight to the callback with their Throwable.
                if (callback != null) {
                    callback.onFailure(call, t);
                }
            }

            @Override
            public void onResponse(Call<HttpResultModel> call, Response<HttpResultModel> response) {
                dispatchResult(call, response);
            }
        }, result);
    }

    public void updateAddress(Address address) {
        if (address == null) {
            return;
        }
        MallApi api = HttpClient.create(MallApi.class);
        // Same fields as addAddress plus getAddressId last, which selects the record to change;
        // the result goes through the same success filtering.
        final Call<HttpResultModel> result = api.updateAddress(address.getConsignee(), address.getPhone(), address.getAddress(),
                address.getCountryId(), address.getProvinceId(), address.getCityId(),
                address.getRegionId(), address.getIsdefault(), address.getAddressId());

        HttpClient.enqueue(new Callback<HttpResultModel>() {
            @Override
            public void onFailure(Call<HttpResultModel> call, Throwable t) {
                if (callback != null) {
                    callback.onFailure(call, t);
                }
            }

            @Override
            public void onResponse(Call<HttpResultModel> call, Response<HttpResultModel> response) {
                dispatchResult(call, response);
            }
        }, result);
    }
}
