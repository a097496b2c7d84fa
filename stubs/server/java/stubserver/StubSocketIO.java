// Stand-in for the Socket.IO side of the farm platform server (live sensor data and device control,
// see model/SmartDeviceModel.java), on netty-socketio 1.7.19. Started and stopped by StubServer.
package stubserver;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class StubSocketIO {

    private final StubServer owner;
    private SocketIOServer server;
    private int port;

    StubSocketIO(StubServer owner) {
        this.owner = owner;
    }

    void start(int port) throws IOException {
        if (port == 0) {
            try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
                port = probe.getLocalPort();
            }
        }
        this.port = port;
        Configuration cfg = new Configuration();
        cfg.setHostname("127.0.0.1");
        cfg.setPort(port);
        cfg.getSocketConfig().setReuseAddress(true);
        server = new SocketIOServer(cfg);
        server.addEventListener("subscribe", Map.class, (client, d, ack) -> subscribe(client, d));
        server.addEventListener("controlCmd", Map.class, this::controlCmd);
        server.start();
    }

    void stop() {
        server.stop();
    }

    int getPort() {
        return port;
    }

    /** {type, sn}: joins room sn and sends every collector's current readings of gateway sn to that room. */
    private void subscribe(SocketIOClient client, Map<?, ?> d) {
        if (d.get("sn") == null) {
            return;
        }
        String sn = String.valueOf(d.get("sn"));
        client.joinRoom(sn);
        List<Map<String, Object>> events = new ArrayList<>();
        synchronized (owner.data) {
            Map<String, List<Object>> byCollector = new LinkedHashMap<>();
            for (JsonObject s : owner.list("sensors")) {
                if (sn.equals(StubServer.str(s, "gatewaySN"))) {
                    byCollector.computeIfAbsent(StubServer.str(s, "collectorSN"), k -> new ArrayList<>())
                            .add(reading(s.get("channelNo").getAsInt(), StubServer.str(s, "reading")));
                }
            }
            byCollector.forEach((collector, readings) -> events.add(nodeData(sn, collector, readings)));
        }
        for (Map<String, Object> e : events) {
            server.getRoomOperations(sn).sendEvent("nodeData", e);
        }
    }

    void pushReading(String gatewaySN, String collectorSN, int channel, String val) {
        synchronized (owner.data) {
            for (JsonObject s : owner.list("sensors")) {
                if (gatewaySN.equals(StubServer.str(s, "gatewaySN")) && collectorSN.equals(StubServer.str(s, "collectorSN"))
                        && s.get("channelNo").getAsInt() == channel) {
                    s.addProperty("reading", val);
                }
            }
        }
        List<Object> readings = new ArrayList<>();
        readings.add(reading(channel, val));
        server.getRoomOperations(gatewaySN).sendEvent("nodeData", nodeData(gatewaySN, collectorSN, readings));
    }

    private static Map<String, Object> reading(int channel, String val) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("channel", channel);
        r.put("val", val);
        return r;
    }

    private static Map<String, Object> nodeData(String gatewaySN, String nodeSN, List<Object> readings) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("gatewaySN", gatewaySN);
        e.put("nodeSN", nodeSN);
        e.put("sensorData", readings);
        return e;
    }

    /**
     * {gatewaySN, ctlSN, devNO, cmdInt, identity}: acks, answers "controlledResult" (true when the controller
     * has that channel and cmdInt is 0 or 1), and on success keeps the new state and sends "controllerStatus".
     */
    private void controlCmd(SocketIOClient client, Map<?, ?> d, AckRequest ack) {
        if (ack.isAckRequested()) {
            Map<String, Object> sent = new LinkedHashMap<>();
            sent.put("message", "sent");
            ack.sendAckData(sent);
        }
        String gateway = String.valueOf(d.get("gatewaySN"));
        String ctl = String.valueOf(d.get("ctlSN"));
        Object devNO = d.get("devNO");
        Object cmdInt = d.get("cmdInt");
        boolean ok = false;
        if (devNO instanceof Number && cmdInt instanceof Number
                && (((Number) cmdInt).intValue() == 0 || ((Number) cmdInt).intValue() == 1)) {
            int channel = ((Number) devNO).intValue();
            synchronized (owner.data) {
                for (JsonObject c : owner.list("controllers")) {
                    if (gateway.equals(StubServer.str(c, "gatewaySN")) && ctl.equals(StubServer.str(c, "controllerSN"))) {
                        for (JsonElement ch : c.getAsJsonArray("channels")) {
                            ok |= ch.getAsInt() == channel;
                        }
                    }
                }
                if (ok) {
                    for (JsonObject a : owner.list("accuses")) {
                        if (gateway.equals(StubServer.str(a, "gatewaySN")) && ctl.equals(StubServer.str(a, "controlEquipmentSN"))
                                && a.get("channel").getAsInt() == channel) {
                            a.addProperty("equipmentState", ((Number) cmdInt).intValue());
                        }
                    }
                }
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("gatewaySN", d.get("gatewaySN"));
        result.put("ctlSN", d.get("ctlSN"));
        result.put("devNO", devNO);
        result.put("result", ok);
        result.put("identity", d.get("identity"));
        client.sendEvent("controlledResult", result);
        if (ok) {
            Map<String, Object> deviceStatus = new LinkedHashMap<>();
            deviceStatus.put(String.valueOf(devNO), ((Number) cmdInt).intValue());
            Map<String, Object> status = new LinkedHashMap<>();
            status.put("gatewaySN", d.get("gatewaySN"));
            status.put("controllerSN", d.get("ctlSN"));
            status.put("ctlSN", d.get("ctlSN"));
            status.put("deviceStatus", deviceStatus);
            // The sender gets its own copy: a subscribe handled on another transport may join it to
            // the room at any moment.
            server.getRoomOperations(gateway).sendEvent("controllerStatus", client, status);
            client.sendEvent("controllerStatus", status);
        }
    }
}
