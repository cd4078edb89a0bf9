package com.lanlevio.mfsdk.app.service;

/**
 * Result of a role report.
 */
public interface RoleInfoListener {
    void roleSuccess();

    void roleFail();
}
