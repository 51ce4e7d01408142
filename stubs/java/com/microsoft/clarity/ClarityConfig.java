// Stand-in for Microsoft Clarity's ClarityConfig (the SDK is not served by this machine's
// registry). It only carries the project id that the app passes in.
package com.microsoft.clarity;

public class ClarityConfig {
    private final String projectId;

    public ClarityConfig(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectId() {
        return projectId;
    }
}
