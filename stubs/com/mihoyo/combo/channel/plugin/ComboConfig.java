// Stand-in for the host game platform's channel settings and current role, as the host sets them.
package com.mihoyo.combo.channel.plugin;

import java.util.HashMap;
import java.util.Map;

public class ComboConfig {
    private static final Map<String, String> channelValues = new HashMap<>();
    private static RoleData roleData;

    public static String getChannelValue(String key) {
        return channelValues.get(key);
    }

    public static void setChannelValue(String key, String value) {
        channelValues.put(key, value);
    }

    public static RoleData getRoleData() {
        return roleData;
    }

    public static void setRoleData(RoleData data) {
        roleData = data;
    }

    public static class RoleData {
        private final String serverId;
        private final String serverName;
        private final String roleId;
        private final String roleName;
        private final String roleLevel;
        private final Map<String, Object> extData;

        public RoleData(String serverId, String serverName, String roleId, String roleName, String roleLevel, Map<String, Object> extData) {
            this.serverId = serverId;
            this.serverName = serverName;
            this.roleId = roleId;
            this.roleName = roleName;
            this.roleLevel = roleLevel;
            this.extData = extData;
        }

        public String getServerId() {
            return serverId;
        }

        public String getServerName() {
            return serverName;
        }

        public String getRoleId() {
            return roleId;
        }

        public String getRoleName() {
            return roleName;
        }

        public String getRoleLevel() {
            return roleLevel;
        }

        public Map<String, Object> getExtData() {
            return extData;
        }
    }
}
