// Stand-in for the Ezviz UIKit's com.ezvizuikit.open.EZUIError (the Ezviz SDK is served by no registry).
// The error EZUIPlayer hands to onPlayFail; the app reads only its code string (e.g. "UE102").
package com.ezvizuikit.open;

public class EZUIError {

    private final String errorString;

    EZUIError(String errorString) {
        this.errorString = errorString;
    }

    public String getErrorString() {
        return errorString;
    }
}
