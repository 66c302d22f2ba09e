// Stand-in for the guide's data server, which cannot be had here. It answers what the app asks over HTTPS:
//   GET /descargas/update/guide-data   the whole database
//   GET /sync/checks/{vrs}/{tdp}       {"structure": 0|1, "data": 0|1}
//   GET /sync/structure/{vrs}          [{"fq": Base64 of the statements of each newer structure version}]
//   GET /sync/datas/{tdp}              the update database with the change set newer than tdp
// Every answer is computed from the data set beside this file (schema.sql, data.sql, migrations.sql,
// changes.sql), built with Debian's sqlite3 when the server starts, with dates relative to that day.
// While a file named "fail" exists in the work folder, every request is answered with 503.
//
// Run: java stubs/server/DataServer.java <port> <data set folder> <work folder> <PKCS12 key store> <password>
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Builds two SQLite databases at startup and serves them, along with version checks and migration
 * scripts, over HTTPS on the loopback address. The constructor reads migrations.sql into version
 * and statement pairs, fills the data set's placeholders through read and fill, and pipes the SQL
 * into the sqlite3 command: guide-data.db gets the base schema and data, and changes.db gets the
 * schema after every migration plus the change set. handle answers each request from those two
 * files and from newestVersion and newestDate, which only the constructor and field initializers
 * set. main constructs the server before starting HTTPS, so both databases exist before the first
 * request arrives.
 */
public class DataServer {

    private static final DateTimeFormatter SHORT = DateTimeFormatter.ofPattern("yyMMdd");
    private static final DateTimeFormatter LONG = DateTimeFormatter.ofPattern("yyyyMMdd");
    /**
     * Matches {d:N} and {y:N} (a day offset), {png:RRGGBB} (a colour in hex), or a bare {T1} or
     * {T2}; groups 1 and 2 hold the first form and group 3 the second.
     */
    private static final Pattern PLACEHOLDER = Pattern.compile("\\{(d|y|png):([^}]+)}|\\{(T1|T2)}");

    private final Path data;
    private final Path work;
    private final LocalDate today = LocalDate.now();
    /** The whole database's date and structure version, and the server's newest ones. */
    private final String dataDate = today.minusDays(2).format(SHORT) + "120000";
    /**
     * Both timestamps are twelve digits, so comparing them as strings orders them correctly. A
     * client that sends dataDate is therefore told that data is newer, because dataDate sorts
     * before newestDate.
     */
    private final String newestDate = today.minusDays(1).format(SHORT) + "120000";
    private final List<String[]> migrations = new ArrayList<>();
    /**
     * Starts at 1 and only rises, so with no migrations a client at version 1 is told the
     * structure is current.
     */
    private int newestVersion = 1;

    DataServer(Path data, Path work) throws IOException, InterruptedException {
        this.data = data;
        this.work = work;
        for (String line : Files.readAllLines(data.resolve("migrations.sql"), StandardCharsets.UTF_8)) {
            if (line.startsWith("--") || line.isBlank())
                continue;
            // Each kept line must have the form "version|statements" with the statements on that
            // one line. Splitting at the first pipe only lets the statements themselves contain
            // pipes.
            String[] migration = line.split("\\|", 2);
            migrations.add(migration);
            newestVersion = Math.max(newestVersion, Integer.parseInt(migration[0]));
        }
        // Migrations are appended in file order, not sorted by version, so the file must list them
        // in the order they apply.
        StringBuilder newestSchema = new StringBuilder(read("schema.sql"));
        for (String[] migration : migrations)
            newestSchema.append(migration[1]).append('\n');
        build(work.resolve("guide-data.db"), read("schema.sql") + read("data.sql"));
        build(work.resolve("changes.db"), newestSchema + read("changes.sql"));
    }

    private String read(String name) throws IOException {
        StringBuilder sql = new StringBuilder();
        // Only lines that begin with "--" are dropped; a comment placed after a statement is kept.
        for (String line : Files.readAllLines(data.resolve(name), StandardCharsets.UTF_8))
            if (!line.startsWith("--"))
                sql.append(line).append('\n');
        return fill(sql.toString());
    }

    /** Replaces the data set's placeholders with the dates of today and the PNG images. */
    private String fill(String sql) throws IOException {
        Matcher m = PLACEHOLDER.matcher(sql);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            String value;
            // Example: {T2} becomes newestDate; {png:FF0000} becomes a blob literal X'…' holding a
            // 16×16 red PNG; {d:-3} becomes the day three days before today as yyMMdd, and {y:-3}
            // the same day as yyyyMMdd. parseInt accepts the minus sign.
            if (m.group(3) != null)
                value = m.group(3).equals("T1") ? dataDate : newestDate;
            else if (m.group(1).equals("png"))
                value = "X'" + hex(png(Integer.parseInt(m.group(2), 16))) + "'";
            else
                value = today.plusDays(Integer.parseInt(m.group(2))).format(m.group(1).equals("d") ? SHORT : LONG);
            // appendReplacement treats $ and \ as special, so quoting keeps each value literal.
            m.appendReplacement(out, Matcher.quoteReplacement(value));
        }
        m.appendTail(out);
        return out.toString();
    }

    private static byte[] png(int rgb) throws IOException {
        // TYPE_INT_RGB ignores the top byte of rgb, so every pixel is opaque.
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 16; y++)
            for (int x = 0; x < 16; x++)
                image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static String hex(byte[] bytes) {
        StringBuilder s = new StringBuilder();
        for (byte b : bytes)
            s.append(String.format("%02X", b));
        return s.toString();
    }

    private static void build(Path db, String sql) throws IOException, InterruptedException {
        // sqlite3 must start from an empty file; leftover tables would make the CREATE statements
        // fail and -bail would then abort.
        Files.deleteIfExists(db);
        Process p = new ProcessBuilder("sqlite3", "-bail", db.toString()).redirectErrorStream(true).start();
        // Closing stdin ends sqlite3's input so that it exits. Output is read before waitFor, so a
        // full pipe buffer cannot stall the process.
        try (OutputStream in = p.getOutputStream()) {
            in.write(sql.getBytes(StandardCharsets.UTF_8));
        }
        String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0)
            throw new IOException("sqlite3 failed on " + db + ": " + output);
    }

    void handle(HttpExchange exchange) throws IOException {
        // "/sync/checks/2/X" splits into "", "sync", "checks", "2", "X", which is length 5. split
        // drops trailing empty strings, so a trailing slash does not change the length.
        String[] path = exchange.getRequestURI().getPath().split("/");
        try {
            // Checked on every request, so creating or deleting the file switches outages on and
            // off without a restart.
            if (Files.exists(work.resolve("fail"))) {
                send(exchange, 503, "text/plain", "unavailable".getBytes(StandardCharsets.UTF_8));
            } else if (exchange.getRequestURI().getPath().equals("/descargas/update/guide-data")) {
                send(exchange, 200, "application/octet-stream", Files.readAllBytes(work.resolve("guide-data.db")));
            } else if (path.length == 5 && path[1].equals("sync") && path[2].equals("checks")) {
                // Example: with newestVersion 3, a client at version 2 gets structure 1 and a
                // client at version 3 gets 0.
                int structure = Integer.parseInt(path[3]) < newestVersion ? 1 : 0;
                int dataUpdate = path[4].compareTo(newestDate) < 0 ? 1 : 0;
                send(exchange, 200, "application/json",
                        ("{\"structure\":" + structure + ",\"data\":" + dataUpdate + "}").getBytes(StandardCharsets.UTF_8));
            } else if (path.length == 4 && path[1].equals("sync") && path[2].equals("structure")) {
                // Lists every migration above the client's version, in file order; a client that
                // is up to date gets "[]".
                int version = Integer.parseInt(path[3]);
                List<String> answers = new ArrayList<>();
                for (String[] migration : migrations)
                    if (Integer.parseInt(migration[0]) > version)
                        answers.add("{\"fq\":\"" + Base64.getEncoder().encodeToString(
                                migration[1].getBytes(StandardCharsets.UTF_8)) + "\"}");
                send(exchange, 200, "application/json", ("[" + String.join(",", answers) + "]").getBytes(StandardCharsets.UTF_8));
            } else if (path.length == 4 && path[1].equals("sync") && path[2].equals("datas")
                    && path[3].compareTo(newestDate) < 0) {
                send(exchange, 200, "application/octet-stream", Files.readAllBytes(work.resolve("changes.db")));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (NumberFormatException e) {
            // Only a non-numeric version in checks or structure lands here; any other exception
            // propagates to the caller.
            send(exchange, 400, "text/plain", "bad request".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Arguments: port, data set folder, work folder, PKCS12 key store path, and a password used
     * both to open the store and to unlock its key.
     */
    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        Path work = Path.of(args[2]);
        Files.createDirectories(work);
        DataServer server = new DataServer(Path.of(args[1]), work);

        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(args[3])) {
            keyStore.load(in, args[4].toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, args[4].toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        // Null trust managers and a null random source select the defaults; clients are not asked
        // for certificates.
        ssl.init(keys.getKeyManagers(), null, null);

        // Binds to loopback only; a backlog of 0 leaves the queue length to the system default.
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", exchange -> {
            try {
                server.handle(exchange);
            } finally {
                exchange.close();
            }
        });
        https.start();
        System.out.println("DataServer on https://127.0.0.1:" + port + ", data " + server.dataDate + ", newest "
                + server.newestDate + " (structure " + server.newestVersion + ")");
    }
}
