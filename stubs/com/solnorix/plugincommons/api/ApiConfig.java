/* Stand-in for the host's network library class of the same name, which no registry serves: the backend channels and their hosts; a host is read from the system property api.host.<CHANNEL>, else this machine. */
package com.solnorix.plugincommons.api;

public final class ApiConfig {
    /** This machine, where the backend replacement answers. */
    public static final String LOCAL_HOST = "http://127.0.0.1";

    private ApiConfig() {
    }

    public static String getHost(Channel channel) {
        return System.getProperty("api.host." + channel.name, LOCAL_HOST);
    }

    public static class Channel {
        public final String name;

        public Channel(String name) {
            this.name = name;
        }
    }
}
