package com.lanlevio.platfrom.imlp.user;

import com.lanlevio.platfrom.verify.NTToken;

/**
 * Told when a platform login completed, with the stored token.
 */
public interface LoginStatus {
    void onSuccess(NTToken token);
}
