/*
 * Provides /eval <scale> <expression>, which evaluates an arithmetic expression over numbers,
 * constants, functions and scoreboard scores. The expression is split into tokens by a regex and
 * then parsed by recursive descent, one method per precedence level. All the parsing methods share
 * the Parser's pos cursor and advance it as they consume tokens. The result is reported with a
 * scaled copy, and the scaled value, truncated to an int, becomes the command's return value.
 */
package org.brinevia.basicallyUtilCommandsPaper.commands;

import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import io.papermc.paper.command.brigadier.CommandSourceStack;
import io.papermc.paper.command.brigadier.Commands;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

@SuppressWarnings("UnstableApiUsage")
public class EvalCommand {

    /**
     * The requires check hides and blocks the command for senders without basically.eval. The
     * scale argument comes first because greedyString takes the rest of the input, so the
     * expression must be last.
     */
    public static LiteralArgumentBuilder<CommandSourceStack> build() {
        return Commands.literal("eval")
                .requires(src -> src.getSender().hasPermission("basically.eval"))
                .then(Commands.argument("scale", FloatArgumentType.floatArg())
                        .then(Commands.argument("expression", StringArgumentType.greedyString())
                                .executes(ctx -> {
                                    float scale = FloatArgumentType.getFloat(ctx, "scale");
                                    String expression = StringArgumentType.getString(ctx, "expression");
                                    CommandSender sender = ctx.getSource().getSender();
                                    ExpressionEvaluator evaluator = new ExpressionEvaluator(sender);
                                    double result;
                                    try {
                                        result = evaluator.evaluate(expression);
                                    } catch (Exception e) {
                                        sender.sendMessage("Error evaluating expression: " + e.getMessage());
                                        // Any parse or lookup failure returns 0, the same value as
                                        // a result that truncates to 0.
                                        return 0;
                                    }
                                    double scaled = result * scale;
                                    sender.sendMessage("Result: " + result + " (scaled: " + scaled + ")");
                                    // Java narrowing truncates toward zero: with result 0.25 and
                                    // scale 10, scaled is 2.5 and the command returns 2. NaN
                                    // becomes 0, and values beyond the int range clamp to its
                                    // limits.
                                    return (int) scaled;
                                })
                        )
                );
    }

    /**
     * A new evaluator and Parser are made for each execution, so pos always starts at 0 and no
     * state carries over between runs.
     */
    private static class ExpressionEvaluator {

        private final CommandSender sender;
        private final Tokenizer tokenizer = new Tokenizer();

        ExpressionEvaluator(CommandSender sender) {
            this.sender = sender;
        }

        double evaluate(String expression) throws Exception {
            List<Token> tokens = tokenizer.tokenize(expression);
            Parser parser = new Parser(tokens, sender);
            return parser.parse();
        }
    }

    private static class Tokenizer {

        /**
         * Numbers have no sign or leading dot, because signs are handled as unary operators.
         * Two-character comparisons are listed before the single < and >. Identifiers may start
         * with # for names such as #total. find() skips any character that no alternative matches,
         * including whitespace.
         */
        private static final Pattern TOKEN_PATTERN = Pattern.compile(
                "\\d+(?:\\.\\d+)?" +
                        "|==|!=|<=|>=|[<>]=?" +
                        "|@[aeprs]" +
                        "|[a-zA-Z_#][a-zA-Z0-9_]*" +
                        "|[+\\-*/%^()]" +
                        "|\\?" +
                        "|,"
        );

        List<Token> tokenize(String input) {

            List<Token> tokens = new ArrayList<>();
            Matcher matcher = TOKEN_PATTERN.matcher(input);

            while (matcher.find()) {

                String v = matcher.group();

                tokens.add(new Token(typeOf(v), v));
            }

            return tokens;
        }

        /**
         * NUMBER and COMPARISON are checked first by regex. Anything that falls through the switch
         * and is not an operator or selector is an identifier.
         */
        private TokenType typeOf(String v) {

            if (v.matches("\\d+(?:\\.\\d+)?")) return TokenType.NUMBER;
            if (v.matches("==|!=|<=|>=|<|>")) return TokenType.COMPARISON;

            return switch (v) {
                case "(" -> TokenType.LPAREN;
                case ")" -> TokenType.RPAREN;
                case "?" -> TokenType.QUESTION;
                case "," -> TokenType.COMMA;
                default -> {
                    if (v.matches("[+\\-*/%^]")) yield TokenType.OPERATOR;
                    if (v.startsWith("@")) yield TokenType.SELECTOR;
                    yield TokenType.IDENTIFIER;
                }
            };
        }
    }

    private enum TokenType {
        NUMBER,
        OPERATOR,
        COMPARISON,
        LPAREN,
        RPAREN,
        IDENTIFIER,
        SELECTOR,
        QUESTION,
        COMMA
    }

    private record Token(TokenType type, String value) {}

    /**
     * Precedence from loosest to tightest is comparison, addSub, mulDiv, power, unary, primary.
     * Each level calls the next one for its operands.
     */
    private static class Parser {

        private final List<Token> tokens;
        private final CommandSender sender;

        private int pos = 0;

        Parser(List<Token> tokens, CommandSender sender) {
            this.tokens = tokens;
            this.sender = sender;
        }

        /**
         * Every token must be consumed, so input such as "1 2" parses 1 and then throws.
         */
        double parse() throws Exception {
            double v = comparison();
            if (pos != tokens.size()) throw new RuntimeException("Unexpected token");
            return v;
        }

        /**
         * At most one comparison is taken per level, giving 1 or 0. For example, "2+1 >= 3" gives
         * 1. "1<2<3" leaves tokens behind and fails.
         */
        private double comparison() throws Exception {

            double left = addSub();

            if (pos < tokens.size() && tokens.get(pos).type == TokenType.COMPARISON) {

                Token op = tokens.get(pos++);
                double right = addSub();

                return switch (op.value) {
                    case "==" -> left == right ? 1 : 0;
                    case "!=" -> left != right ? 1 : 0;
                    case "<" -> left < right ? 1 : 0;
                    case "<=" -> left <= right ? 1 : 0;
                    case ">" -> left > right ? 1 : 0;
                    case ">=" -> left >= right ? 1 : 0;
                    default -> throw new RuntimeException();
                };
            }

            return left;
        }

        /**
         * The loop makes + and - left-associative: "8-3-2" is (8-3)-2 = 3.
         */
        private double addSub() throws Exception {

            double v = mulDiv();

            while (pos < tokens.size()) {

                Token t = tokens.get(pos);

                if (t.type != TokenType.OPERATOR ||
                        (!t.value.equals("+") && !t.value.equals("-"))) break;

                pos++;
                double r = mulDiv();

                v = t.value.equals("+") ? v + r : v - r;
            }

            return v;
        }

        /**
         * % is Java's remainder, which takes the dividend's sign (-7 % 3 = -1). Dividing by zero
         * yields Infinity or NaN rather than an error.
         */
        private double mulDiv() throws Exception {

            double v = power();

            while (pos < tokens.size()) {

                Token t = tokens.get(pos);

                if (t.type != TokenType.OPERATOR ||
                        (!t.value.equals("*") && !t.value.equals("/") && !t.value.equals("%"))) break;

                pos++;
                double r = power();

                switch (t.value) {
                    case "*" -> v *= r;
                    case "/" -> v /= r;
                    case "%" -> v %= r;
                }
            }

            return v;
        }

        /**
         * The base comes from unary, so a leading sign binds tighter than ^: "-2^2" is (-2)^2 = 4,
         * and "2^3^2" is 2^9 = 512.
         */
        private double power() throws Exception {

            double v = unary();

            if (pos < tokens.size()) {

                Token t = tokens.get(pos);

                // Right-associative exponentiation
                if (t.type == TokenType.OPERATOR && t.value.equals("^")) {
                    pos++;
                    v = Math.pow(v, power());
                }
            }

            return v;
        }

        /**
         * Signs can repeat through recursion: "--3" gives 3 and "-+3" gives -3.
         */
        private double unary() throws Exception {

            if (pos < tokens.size()) {

                Token t = tokens.get(pos);

                if (t.type == TokenType.OPERATOR &&
                        (t.value.equals("+") || t.value.equals("-"))) {

                    pos++;
                    double v = unary();

                    return t.value.equals("-") ? -v : v;
                }
            }

            return primary();
        }

        /**
         * The order of checks matters. Constants are matched before score references, so pi, tau
         * and e in any case are always read as constants.
         */
        private double primary() throws Exception {

            if (pos >= tokens.size()) throw new RuntimeException("Expected value");

            Token t = tokens.get(pos);

            if (t.type == TokenType.NUMBER) {
                pos++;
                return Double.parseDouble(t.value);
            }

            if (t.type == TokenType.LPAREN) {

                pos++;

                double v = comparison();

                expect(TokenType.RPAREN);

                return v;
            }

            if (t.type == TokenType.IDENTIFIER) {

                String name = t.value.toLowerCase();

                if (name.equals("pi")) { pos++; return Math.PI; }
                if (name.equals("tau")) { pos++; return Math.TAU; }
                if (name.equals("e")) { pos++; return Math.E; }

                // A function call needs the identifier to be followed directly by "(". pos += 2
                // skips both tokens, and the name was lowercased, so MAX(1,2) also works.
                if (peek(TokenType.LPAREN, 1)) {

                    pos += 2;

                    List<Double> args = functionArgs();

                    return evalFunction(name, args);
                }
            }

            if (isBareScoreRef()) {

                List<Double> v = scoreRefList();

                // A missing objective, an invalid selector or a selector with no matches gives an
                // empty list and so 0. Several holders are averaged: @a?kills with scores 2 and 4
                // gives 3.
                if (v.isEmpty()) return 0;

                return v.stream().mapToDouble(d -> d).average().orElse(0);
            }

            throw new RuntimeException("Unknown token");
        }

        // A score reference has the form target?objective
        private boolean isBareScoreRef() {

            // A reference needs three tokens starting at pos: a name or selector, then ?, then an
            // objective identifier.
            if (pos + 2 >= tokens.size()) return false;

            Token a = tokens.get(pos);
            Token b = tokens.get(pos + 1);
            Token c = tokens.get(pos + 2);

            return (a.type == TokenType.IDENTIFIER || a.type == TokenType.SELECTOR)
                    && b.type == TokenType.QUESTION
                    && c.type == TokenType.IDENTIFIER;
        }

        private List<Double> scoreRefList() {

            Token t = tokens.get(pos);

            pos += 3;

            // After the jump of three, pos - 1 points at the objective token.
            return getScores(t.value, tokens.get(pos - 1).value);
        }

        private List<Double> getScores(String target, String objectiveName) {

            Scoreboard board = Bukkit.getScoreboardManager().getMainScoreboard();

            // Only the server's main scoreboard is searched. getObjective returns null when no
            // objective has that name.
            Objective obj = board.getObjective(objectiveName);

            if (obj == null) return List.of();

            List<String> holders = resolveTargets(target, sender);

            List<Double> out = new ArrayList<>();

            for (String h : holders) {

                Score s = obj.getScore(h);

                out.add((double) s.getScore());
            }

            return out;
        }

        /**
         * A plain name is used as the score holder directly. Selectors are resolved relative to
         * the sender, and each entity contributes its scoreboard entry name, which is the player
         * name for players and the UUID string for other entities.
         */
        private List<String> resolveTargets(String target, CommandSender sender) {

            if (!target.startsWith("@")) return List.of(target);

            List<String> out = new ArrayList<>();

            try {

                Collection<? extends Entity> entities = Bukkit.selectEntities(sender, target);

                for (Entity e : entities) out.add(e.getScoreboardEntryName());

            } catch (IllegalArgumentException ignored) {}

            return out;
        }

        /**
         * Looks ahead off tokens from pos without consuming any, and returns false past the end.
         */
        private boolean peek(TokenType t, int off) {

            int i = pos + off;

            return i < tokens.size() && tokens.get(i).type == t;
        }

        /**
         * Consumes and returns the token only when it has the required type; otherwise it throws
         * and aborts the whole evaluation.
         */
        private Token expect(TokenType t) {

            if (pos < tokens.size() && tokens.get(pos).type == t)
                return tokens.get(pos++);

            throw new RuntimeException();
        }

        /**
         * Called after the name and "(" are consumed. Each argument is a full comparison, so
         * max(1<2, 0) gives 1, and an immediate ")" yields an empty list.
         */
        private List<Double> functionArgs() throws Exception {

            List<Double> out = new ArrayList<>();

            if (peek(TokenType.RPAREN, 0)) {
                pos++;
                return out;
            }

            out.add(comparison());

            while (peek(TokenType.COMMA, 0)) {
                pos++;
                out.add(comparison());
            }

            expect(TokenType.RPAREN);

            return out;
        }

        /**
         * The aggregate functions return 0 for no arguments, and sum returns 0 too. The
         * single-argument functions use only the first argument and ignore the rest. Too few
         * arguments for them, pow or lerp throws, which the command reports as an error.
         * Trigonometry works in radians, and lerp(10, 20, 0.25) = 10 + 10·0.25 = 12.5.
         */
        private double evalFunction(String name, List<Double> a) {

            return switch (name) {

                case "min" -> a.stream().mapToDouble(d -> d).min().orElse(0);
                case "max" -> a.stream().mapToDouble(d -> d).max().orElse(0);
                case "sum" -> a.stream().mapToDouble(d -> d).sum();
                case "avg" -> a.stream().mapToDouble(d -> d).average().orElse(0);

                case "abs" -> Math.abs(a.getFirst());
                case "floor" -> Math.floor(a.getFirst());
                case "ceil" -> Math.ceil(a.getFirst());
                case "round" -> Math.round(a.getFirst());

                case "sqrt" -> Math.sqrt(a.getFirst());
                case "pow" -> Math.pow(a.get(0), a.get(1));

                case "sin" -> Math.sin(a.getFirst());
                case "cos" -> Math.cos(a.getFirst());
                case "tan" -> Math.tan(a.getFirst());

                case "lerp" -> a.get(0) + (a.get(1) - a.get(0)) * a.get(2);

                default -> throw new RuntimeException("Unknown function");
            };
        }
    }
}
