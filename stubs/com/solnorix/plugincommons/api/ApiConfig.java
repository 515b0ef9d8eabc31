/* Stand-in for the host's network library class of the same name, which no registry serves: the backend channels and their hosts; a host is read from the system property api.host.<CHANNEL>, else this machine. */
package com.solnorix.plugincommons.api;

public final class ApiConfig {
    private ApiConfig() {
    }

    public static String getHost(Channel channel) {
        return System.getProperty("api.host." + channel.name, "http://127.0.0.1");
    }

    public static class Channel {
        public final String name;

        public Channel(String name) {
            this.name = name;
        }
    }
}
