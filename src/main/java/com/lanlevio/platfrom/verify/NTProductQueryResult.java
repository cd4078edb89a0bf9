package com.lanlevio.platfrom.verify;

/**
 * One entry of a product query result. No query fills it yet.
 */
public class NTProductQueryResult {
}
