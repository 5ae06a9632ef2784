/*
 * Stand-in for Hangman Sports' score server (the game's own server is not available here).
 * Run it with:  java stubs/ScoreServer.java [port]   (default 8765, the port HangmanSports.jad names)
 * It listens on this machine and keeps what it is sent while it runs.
 *
 * Request (HTTP POST): byte kind, byte code length, the player's code, then the body of the kind.
 * Answer: byte status, then what the status carries.
 *   kind 3, connect: status 0, the player is asked to choose a code.
 *   kind 2, register a code (body: the code's bytes): status 0, or 2 when the code is taken.
 *   kind 0, score and table (body: byte mode, long time, int words, int games, int other, byte 5,
 *     byte length + game name, byte 1, int score, byte words solved, byte perfect words):
 *     status 7 for an unknown code; else a score above 0 is kept, and the answer is status 0,
 *     byte n, then int rank and n rows {int score, byte length + name, 3 bytes code, int level,
 *     int 0, int 0}. Mode 1 gives the best scores, mode 3 the latest; the top 5 are shown, and the
 *     player's own row as the 6th when the player's rank is below them. The name is the player's
 *     code, the 3-byte code the perfect words (3 digits), the level the words solved.
 */
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ScoreServer {
    static final Set<String> codes = new HashSet<>();
    static final List<int[]> scores = new ArrayList<>();      // {score, words, perfect, order}
    static final List<String> owners = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/score", exchange -> {
            byte[] answer;
            synchronized (ScoreServer.class) {
                answer = answer(new DataInputStream(exchange.getRequestBody()));
            }
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.out.println("score server on port " + port);
    }

    static byte[] answer(DataInputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(buffer);
        int kind = in.readByte();
        String code = new String(in.readNBytes(in.readUnsignedByte()));
        if (kind == 3) {
            out.writeByte(0);
        } else if (kind == 2) {
            String wanted = new String(in.readAllBytes()).toUpperCase();
            out.writeByte(codes.add(wanted) ? 0 : 2);
        } else if (kind == 0 && !codes.contains(code.toUpperCase())) {
            out.writeByte(7);
        } else if (kind == 0) {
            int mode = in.readByte();
            in.readLong();
            in.readInt();
            in.readInt();
            in.readInt();
            in.readByte();
            in.readNBytes(in.readUnsignedByte());
            in.readByte();
            int score = in.readInt();
            int words = in.readByte();
            int perfect = in.readByte();
            if (score > 0) {
                scores.add(new int[] {score, words, perfect, scores.size()});
                owners.add(code.toUpperCase());
            }
            List<Integer> table = new ArrayList<>();
            for (int i = 0; i < scores.size(); i++) {
                table.add(i);
            }
            table.sort((a, b) -> mode == 3 ? scores.get(b)[3] - scores.get(a)[3] : scores.get(b)[0] - scores.get(a)[0]);
            int rank = 0;
            for (int i = table.size() - 1; i >= 0; i--) {
                if (owners.get(table.get(i)).equals(code.toUpperCase())) {
                    rank = i + 1;
                }
            }
            List<Integer> rows = new ArrayList<>(table.subList(0, Math.min(5, table.size())));
            if (rank > 5) {
                rows.add(table.get(rank - 1));
            }
            out.writeByte(0);
            out.writeByte(rows.size());
            if (!rows.isEmpty()) {
                out.writeInt(rank);
            }
            for (int row : rows) {
                int[] s = scores.get(row);
                out.writeInt(s[0]);
                out.writeByte(owners.get(row).length());
                out.write(owners.get(row).getBytes());
                out.write(String.format("%03d", s[2]).getBytes());
                out.writeInt(s[1]);
                out.writeInt(0);
                out.writeInt(0);
            }
        } else {
            out.writeByte(1);
        }
        return buffer.toByteArray();
    }
}
